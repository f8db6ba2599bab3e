/*
 * Declares a Retrofit service for the message centre. It covers listing conversations and their
 * messages, deleting or blocking a conversation, and replying with a file part and a JSON part. It
 * also reads, requests and cancels the payment product tied to a conversation, and fetches unread
 * in-app messages. Retrofit builds the implementation from the annotations, and each method
 * returns an RxJava Single that makes the HTTP call when subscribed.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.messages.donedeal.Conversation;
import ie.bravaza.dschapi.models.messages.donedeal.InAppMessage;
import ie.bravaza.dschapi.models.messages.donedeal.Message;
import ie.bravaza.dschapi.models.messages.donedeal.MessageCentreProduct;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface DoneDealMessageCentreApi {
    /**
     * The reply endpoint below uses this same path, so only GET versus POST tells the two calls
     * apart.
     */
    String URL_GET_CONVERSATIONS = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
    String URL_GET_ALL_MESSAGES_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/message/all";
    String URL_DELETE_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{id}";
    String URL_BLOCK_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}/block";
    String URL_REPLY_TO_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messagecentre/conversation/{conversationId}";
    String URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION = "/ddapi/legacy/accounts/api/v3/messageproducts/{conversationId}";
    String URL_IN_APP_MESSAGING = "/ddapi/v1/notifications/iam/unread";

    String PATH_CONVERSATION_ID = "conversationId";
    String PATH_ID = "id";

    String QUERY_OFFSET = "offset";
    String QUERY_LIMIT = "limit";

    String PART_BODY = "newMessage";
    String PART_FILE = "file";

    String HEADER_UNREAD_IAM = "unreadIAM";

    /**
     * Companion's private constructor and static block mean this always points at the one
     * Companion object that can exist.
     */
    Companion COMPANION = Companion.INSTANCE;

    /**
     * The Response wrapper makes a non-2xx status arrive as a normal value whose code the caller
     * must check, instead of failing the Single. For example, conversationId "abc", offset 20 and
     * limit 10 request .../conversation/abc?offset=20&limit=10.
     */
    @GET(URL_GET_CONVERSATIONS)
    Single<Response<List<Conversation>>> getAllConversations(@Path("conversationId") String conversationId,
                                                       @Query("offset") int offset,
                                                       @Query("limit") int limit);

    /**
     * With no Response wrapper, a non-2xx status fails the Single with an HttpException instead of
     * emitting a Conversation.
     */
    @GET(URL_GET_ALL_MESSAGES_FOR_CONVERSATION)
    Single<Conversation> getAllMessagesForConversation(@Path("conversationId") String conversationId);

    @DELETE(URL_DELETE_CONVERSATION)
    Single<Response<ResponseBody>> deleteConversation(@Path("id") String id);

    /**
     * Posts to the conversation's /block sub-path and returns a Response, so the caller reads the
     * status code directly rather than catching an error.
     */
    @POST(URL_BLOCK_CONVERSATION)
    Single<Response<ResponseBody>> blockConversation(@Path("conversationId") String conversationId,
                                               @Body String newMessage);

    @Multipart
    @POST(URL_REPLY_TO_CONVERSATION)
    Single<Message> replyToConversation(@Path("conversationId") String conversationId,
                                      @Part MultipartBody.Part file,
                                      @Part("newMessage") JSONObject json);

    @GET(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    Single<MessageCentreProduct> getMessageCentreProduct(@Path("conversationId") String conversationId);

    /**
     * This call shares its path with the GET above and the PUT below, so the HTTP verb alone
     * chooses between fetching, requesting and cancelling a payment. All three parse the reply as
     * a MessageCentreProduct.
     */
    @POST(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    Single<MessageCentreProduct> requestPayment(@Path("conversationId") String conversationId,
                                              @Body JSONObject json);

    @PUT(URL_MC_PRODUCT_DETAILS_FOR_CONVERSATION)
    Single<MessageCentreProduct> cancelPaymentRequest(@Path("conversationId") String conversationId,
                                                    @Body JSONObject json);

    /**
     * The path has no parameters, so the user id reaches the server only through the
     * X-Identity-UserId header.
     */
    @GET(URL_IN_APP_MESSAGING)
    Single<InAppMessage> fetchUnReadInAppMessaging(@Header("X-Identity-UserId") String userId);

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

        /**
         * These hold the same values as the interface constants above, which are the ones the
         * annotations read. Editing only one copy lets the two sets drift apart.
         */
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
