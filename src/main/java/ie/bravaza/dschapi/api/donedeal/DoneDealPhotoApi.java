/*
 * Declares a Retrofit service for ad photos. It lists draft photos, uploads, deletes and rotates
 * photos, sets the cover photo, and clears every draft photo. Two call styles are mixed: the list
 * and reset calls return RxJava Singles, while the rest take a trailing Continuation. That is the
 * form Retrofit accepts for Kotlin suspend functions, and the parsed result is delivered through
 * it. Each per-photo call has an EditAd twin that hits the same path and verb but adds the
 * X-Media-AdId and X-Media-Mode headers.
 */
package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.ads.PhotoDto;
import ie.bravaza.dschapi.models.photos.DraftAdPhoto;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import kotlin.coroutines.Continuation;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface DoneDealPhotoApi {
    /**
     * The draft listing, the upload and the reset all share this collection path, told apart only
     * by GET, POST and DELETE.
     */
    String URL_GET_DRAFT_PHOTO = "/ddapi/v1/listings/photos";
    String URL_SAVE_PHOTO = "/ddapi/v1/listings/photos";
    /**
     * DELETE removes and PUT rotates the photo with this id, so the verb alone selects the action.
     */
    String URL_REMOVE_AND_ROTATE_PHOTO = "/ddapi/v1/listings/photos/{id}";
    String URL_SET_COVER_PHOTO = "/ddapi/v1/listings/photos/cover/{id}";
    String PATH_ID = "id";

    Companion COMPANION = Companion.INSTANCE;

    @GET(URL_GET_DRAFT_PHOTO)
    Single<List<DraftAdPhoto>> getDraftAdPhoto();

    @Multipart
    @POST(URL_SAVE_PHOTO)
    Object savePhoto(@Part MultipartBody.Part photo,
                      Continuation<? super PhotoDto> $completion);

    @Multipart
    @POST(URL_SAVE_PHOTO)
    Object savePhotoEditAd(@Part MultipartBody.Part photo,
                            @Header("X-Media-AdId") String adId,
                            @Header("X-Media-Mode") String mode,
                            Continuation<? super PhotoDto> $completion);

    @DELETE(URL_REMOVE_AND_ROTATE_PHOTO)
    Object removePhoto(@Path("id") String id, Continuation<? super ResponseBody> $completion);

    @DELETE(URL_REMOVE_AND_ROTATE_PHOTO)
    Object removePhotoEditAd(@Path("id") String id,
                              @Header("X-Media-AdId") String adId,
                              @Header("X-Media-Mode") String mode,
                              Continuation<? super ResponseBody> $completion);

    @PUT(URL_REMOVE_AND_ROTATE_PHOTO)
    Object rotatePhoto(@Path("id") String id, Continuation<? super PhotoDto> $completion);

    @PUT(URL_REMOVE_AND_ROTATE_PHOTO)
    Object rotatePhotoEditAd(@Path("id") String id,
                              @Header("X-Media-AdId") String adId,
                              @Header("X-Media-Mode") String mode,
                              Continuation<? super PhotoDto> $completion);

    @PUT(URL_SET_COVER_PHOTO)
    Object setCoverPhoto(@Path("id") String id, Continuation<? super ResponseBody> $completion);

    @PUT(URL_SET_COVER_PHOTO)
    Object setCoverPhotoEditAd(@Path("id") String id,
                                @Header("X-Media-AdId") String adId,
                                @Header("X-Media-Mode") String mode,
                                Continuation<? super ResponseBody> $completion);

    @DELETE(URL_GET_DRAFT_PHOTO)
    Single<ResponseBody> resetPhotosFromServer();

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

        /**
         * This repeats the interface constants, but the annotations read the interface copies.
         */
        public static final String URL_GET_DRAFT_PHOTO = "/ddapi/v1/listings/photos";
        public static final String URL_SAVE_PHOTO = "/ddapi/v1/listings/photos";
        public static final String URL_REMOVE_AND_ROTATE_PHOTO = "/ddapi/v1/listings/photos/{id}";
        public static final String URL_SET_COVER_PHOTO = "/ddapi/v1/listings/photos/cover/{id}";
        public static final String PATH_ID = "id";

        private Companion() {}

        static {
            INSTANCE = new Companion();
        }
    }
}
