/*
 * Drives the avatar screen by loading the border list and sending the chosen border with either a
 * new image or a removal flag. Each request goes to BasePresenter.subscribe with a request code
 * and a success callback. Results reach the view only while one is attached.
 */
package com.zalbetec.comics.presentation.editavatar

import com.zalbetec.comics.presentation.base.BasePresenter
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditAvatarPresenter(
    private val mApi: EditAvatarApi,
    session: Session,
    schedulerTransformers: SchedulerTransformers,
    zalbetecServerRestInterface: ServicesApi
) : BasePresenter<EditAvatarContract.View>(session, schedulerTransformers, zalbetecServerRestInterface), EditAvatarContract.Presenter {

    companion object {
        /**
         * These request codes are passed to subscribe with each call.
         */
        private const val LOAD_AVATAR_BORDERS = 0
        private const val UPDATE_AVATAR = 1
    }

    override fun loadAvatarBorders() {
        val params = RequestBuilder(session).toMap()

        subscribe(
            mApi.fetchAvatarBorders(params),
            LOAD_AVATAR_BORDERS,
            success = {
                view?.showAvatarBorders(it.items!!.toMutableList())
            })
    }

    override fun uploadAvatar(avatarBorderId: String, file: File?, removeAvatar: Boolean) {
        val multipart = RequestBuilder(session)
            .param("avatar_border_id", avatarBorderId)
            .param("_method", "PUT")

        // With a file, removeAvatar is ignored and the image is sent as a multipart part named
        // avatar. Without one, the same fields plus remove_avatar are sent URL-encoded, and both
        // forms carry _method set to PUT.
        val request = if (file != null) {
            val reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            val body = MultipartBody.Part.createFormData("avatar", file.name, reqFile)

            mApi.uploadAvatar(multipart.toMultipart(), body)
        } else {
            mApi.removeAvatar(multipart.param("remove_avatar", removeAvatar).toMap())
        }

        subscribe(
            request,
            UPDATE_AVATAR,
            success = {
                session.saveUser(it.data)
                view?.showUser(it.data)
            })
    }
}
