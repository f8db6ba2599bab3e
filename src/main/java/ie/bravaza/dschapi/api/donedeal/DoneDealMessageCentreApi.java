package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.messages.donedeal.Conversation;
import ie.bravaza.dschapi.models.messages.donedeal.InAppMessage;
import ie.bravaza.dschapi.models.messages.donedeal.Message;
import ie.bravaza.dschapi.models.messages.donedeal.MessageCentreProduct;

import java.util.List;

import jr.p0_2;

import nr.a_2;
import nr.b_2;
import nr.f_2;
import nr.i_2;
import nr.l;
import nr.o_2;
import nr.p_2;
import nr.q_2;
import nr.s_2;
import nr.t_2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import oo.n_2;

import org.json.JSONObject;

/**
 * Every path and key here is repeated in Companion below. The annotations read the interface
 * copies while Companion exposes its own, so the two sets must stay identical.
 */
public interface DoneDealMessageCentreApi {
    String URL_GET_CONVERSATIONS = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
    String URL_GET_ALL_MESSAGES_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/message/all";
    /**
     * Same conversation path again, but the placeholder is {id}. deleteConversation therefore
     * binds "id" (PATH_ID), not "conversationId".
     */
    String URL_DELETE_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{id}";
    String URL_BLOCK_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/block";
    /**
     * Same string as URL_GET_CONVERSATIONS. The two calls differ only by annotation and
     * parameters, so changing the path for one of them means splitting the constant.
     */
    String URL_REPLY_TO_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
    String URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messageproducts/{conversationId}";
    String URL_IN_APP_MESSAGING = "/ddapi/v1/notifications/iam/unread";

    /**
     * These are the placeholder names in the templates above, repeated as literals in the
     * parameter annotations. Renaming a placeholder means renaming both.
     */
    String PATH_CONVERSATION_ID = "conversationId";
    String PATH_ID = "id";

    String QUERY_OFFSET = "offset";
    String QUERY_LIMIT = "limit";

    /**
     * Matches the part name given to the JSON in replyToConversation.
     */
    String PART_BODY = "newMessage";
    String PART_FILE = "file";

    String HEADER_UNREAD_IAM = "unreadIAM";

    Companion COMPANION = Companion.INSTANCE;

    @f_2(URL_GET_CONVERSATIONS)
    n_2<p0_2<List<Conversation>>> getAllConversations(@s_2("conversationId") String conversationId,
                                                       @t_2("offset") int offset,
                                                       @t_2("limit") int limit);

    @f_2(URL_GET_ALL_MESSAGES_FOR_CONVERSATION)
    n_2<Conversation> getAllMessagesForConversation(@s_2("conversationId") String conversationId);

    @b_2(URL_DELETE_CONVERSATION)
    n_2<p0_2<ResponseBody>> deleteConversation(@s_2("id") String id);

    @o_2(URL_BLOCK_CONVERSATION)
    n_2<p0_2<ResponseBody>> blockConversation(@s_2("conversationId") String conversationId,
                                               @a_2 String newMessage);

    /**
     * Sends a MultipartBody.Part for the file together with the JSON part named "newMessage"
     * (PART_BODY).
     */
    @l
    @o_2(URL_REPLY_TO_CONVERSATION)
    n_2<Message> replyToConversation(@s_2("conversationId") String conversationId,
                                      @q_2 MultipartBody.Part file,
                                      @q_2("newMessage") JSONObject json);

    /**
     * URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION serves three calls: this one, requestPayment and
     * cancelPaymentRequest. They are told apart only by annotation and by whether a JSON body is
     * sent.
     */
    @f_2(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    n_2<MessageCentreProduct> getMessageCentreProduct(@s_2("conversationId") String conversationId);

    @o_2(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    n_2<MessageCentreProduct> requestPayment(@s_2("conversationId") String conversationId,
                                              @a_2 JSONObject json);

    @p_2(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    n_2<MessageCentreProduct> cancelPaymentRequest(@s_2("conversationId") String conversationId,
                                                    @a_2 JSONObject json);

    @f_2(URL_IN_APP_MESSAGING)
    n_2<InAppMessage> fetchUnReadInAppMessaging(@i_2("X-Identity-UserId") String userId);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        /**
         * Single instance, created in the static block. The private constructor keeps it the only
         * one, and COMPANION above points to it.
         */
        static final Companion INSTANCE;

        public static final String URL_GET_CONVERSATIONS = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
        public static final String URL_GET_ALL_MESSAGES_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/message/all";
        public static final String URL_DELETE_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{id}";
        public static final String URL_BLOCK_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/block";
        public static final String URL_REPLY_TO_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
        public static final String URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messageproducts/{conversationId}";
        public static final String URL_IN_APP_MESSAGING = "/ddapi/v1/notifications/iam/unread";

        public static final String PATH_CONVERSATION_ID = "conversationId";
        public static final String PATH_ID = "id";

        public static final String QUERY_OFFSET = "offset";
        public static final String QUERY_LIMIT = "limit";

        public static final String PART_BODY = "newMessage";
        public static final String PART_FILE = "file";

        public static final String HEADER_UNREAD_IAM = "unreadIAM";

        private Companion() {}

        static {
            INSTANCE = new Companion();
        }
    }
}
