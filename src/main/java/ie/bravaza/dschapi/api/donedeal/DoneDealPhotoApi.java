package ie.bravaza.dschapi.api.donedeal;

import ie.bravaza.dschapi.models.ad.donedeal.ads.PhotoDto;
import ie.bravaza.dschapi.models.photos.DraftAdPhoto;

import java.util.List;

import nr.b_2;
import nr.f_2;
import nr.i_2;
import nr.l;
import nr.o_2;
import nr.p_2;
import nr.q_2;
import nr.s_2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import oo.n_2;

import qp.d_2;

/**
 * Constants are duplicated in Companion and must match the ones here.
 */
public interface DoneDealPhotoApi {
    /**
     * Same path as URL_SAVE_PHOTO. resetPhotosFromServer also uses it, under a different
     * annotation.
     */
    String URL_GET_DRAFT_PHOTO = "/ddapi/v1/listings/photos";
    String URL_SAVE_PHOTO = "/ddapi/v1/listings/photos";
    String URL_REMOVE_AND_ROTATE_PHOTO = "/ddapi/v1/listings/photos/{id}";
    String URL_SET_COVER_PHOTO = "/ddapi/v1/listings/photos/cover/{id}";
    String PATH_ID = "id";

    Companion COMPANION = Companion.INSTANCE;

    @f_2(URL_GET_DRAFT_PHOTO)
    n_2<List<DraftAdPhoto>> getDraftAdPhoto();

    /**
     * Methods returning Object with a trailing $completion take the shape of a Kotlin suspend
     * function. The result type is the bound on $completion, here PhotoDto.
     */
    @l
    @o_2(URL_SAVE_PHOTO)
    Object savePhoto(@q_2 MultipartBody.Part photo,
                      d_2<? super PhotoDto> $completion);

    /**
     * Same upload as savePhoto, plus the X-Media-AdId and X-Media-Mode headers. Every *EditAd
     * method adds that same pair to its plain counterpart.
     */
    @l
    @o_2(URL_SAVE_PHOTO)
    Object savePhotoEditAd(@q_2 MultipartBody.Part photo,
                            @i_2("X-Media-AdId") String adId,
                            @i_2("X-Media-Mode") String mode,
                            d_2<? super PhotoDto> $completion);

    /**
     * Removal and rotation share one {id} path and differ only in annotation.
     */
    @b_2(URL_REMOVE_AND_ROTATE_PHOTO)
    Object removePhoto(@s_2("id") String id, d_2<? super ResponseBody> $completion);

    @b_2(URL_REMOVE_AND_ROTATE_PHOTO)
    Object removePhotoEditAd(@s_2("id") String id,
                              @i_2("X-Media-AdId") String adId,
                              @i_2("X-Media-Mode") String mode,
                              d_2<? super ResponseBody> $completion);

    @p_2(URL_REMOVE_AND_ROTATE_PHOTO)
    Object rotatePhoto(@s_2("id") String id, d_2<? super PhotoDto> $completion);

    @p_2(URL_REMOVE_AND_ROTATE_PHOTO)
    Object rotatePhotoEditAd(@s_2("id") String id,
                              @i_2("X-Media-AdId") String adId,
                              @i_2("X-Media-Mode") String mode,
                              d_2<? super PhotoDto> $completion);

    @p_2(URL_SET_COVER_PHOTO)
    Object setCoverPhoto(@s_2("id") String id, d_2<? super ResponseBody> $completion);

    @p_2(URL_SET_COVER_PHOTO)
    Object setCoverPhotoEditAd(@s_2("id") String id,
                                @i_2("X-Media-AdId") String adId,
                                @i_2("X-Media-Mode") String mode,
                                d_2<? super ResponseBody> $completion);

    @b_2(URL_GET_DRAFT_PHOTO)
    n_2<ResponseBody> resetPhotosFromServer();

    /**
     * A collection of the request paths and query and path parameter keys used with retrofit.
     * These are generally accessible to use from the API interface or anywhere else needed
     */
    final class Companion {
        static final Companion INSTANCE;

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
