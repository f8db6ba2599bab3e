/*
 * Agent-info response whose payload is a single Agent.
 */
package com.tornemex.ie.api.searchapi.response;

import com.tornemex.ie.model.searchapi.Agent;

public final class AgentInfoResponseModel extends BaseResponseModel<Agent> {}
