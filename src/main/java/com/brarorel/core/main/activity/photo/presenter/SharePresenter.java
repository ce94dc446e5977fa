/*
 * Handles share-menu choices: a connectivity check first, then a dispatch by id to chat sharing,
 * saving to the gallery, the system share, or the share chooser progress. The model does the
 * sharing work, the inherited view shows errors and progress, and viewRef (the delegate) hides
 * tips and supplies the image path. saveBlocked is set from outside and refuses gallery saves with
 * an error.
 */
package com.brarorel.core.main.activity.photo.presenter;

import android.net.Uri;

import com.brarorel.core.chat.model.ChatContact;
import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.model.contract.ShareModel;
import com.brarorel.core.main.activity.photo.presenter.contract.PhotoViewContract;
import com.brarorel.core.main.activity.photo.presenter.api.ISharePresenter;
import com.brarorel.core.main.activity.photo.view.contract.ShareView;

import common.base.app.core.AppContext;
import common.base.app.core.util.WebUtils;
import common.base.app.net.chat.ChatManager;
import common.base.app.net.chat.UserAccount;
import common.base.app.res.Ids;
import common.base.app.res.Strings;

import java.lang.ref.WeakReference;

public class SharePresenter extends BasePresenter<ShareView, ShareModel> implements ISharePresenter
{
    protected WeakReference<PhotoViewContract> viewRef;

    private boolean saveBlocked;

    @Override
    public void attachView(PhotoViewContract photoView)
    {
        viewRef = new WeakReference<PhotoViewContract>(photoView);
    }

    @Override
    public void setSaveBlocked(boolean saveBlocked)
    {
        this.saveBlocked = saveBlocked;
    }

    protected void openShareChooser()
    {
        view.get().showProgress();
    }

    protected void shareViaChat()
    {
        viewRef.get().hideTip();
        // Tries in order: the session's current contact, then its open chat, then picking a
        // contact if a user id exists, and otherwise asks for login.
        ChatContact contact = ChatManager.getInstance().getSession().getContact();
        if ( contact != null)
            model.shareToContact(contact);
        else if (ChatManager.getInstance().getSession().getChat() != null)
            model.shareToChat();
        else
        {
            String userid = UserAccount.getUserId();
            if (userid != null && userid.length() > 0)
                model.pickContact();
            else
                model.requestLogin();
        }
    }

    protected void shareToOthers()
    {
        viewRef.get().hideTip();

        String path = viewRef.get().getPathOfImageToBePosted();
        // The path must not be null; an empty path means there is nothing to share, and the click
        // does nothing.
        if ( path.length() > 0 )
        {
            Uri uri = Uri.parse(path);

            model.shareImage(uri);
        }
    }

    protected void saveToGallery()
    {
        if ( saveBlocked )
        {
            view.get().showError(AppContext.get().getString(Strings.saving_from_chat_denied));
            return;
        }

        viewRef.get().hideTip();
        viewRef.get().saveToGallery();
    }

    @Override
    public void onMenuClick(int id)
    {
        // While offline only save_to_gallery, broom, menu_share and home get past this check;
        // menu_share and home then match no branch below.
        if ( !WebUtils.isOnline() && (id != Ids.save_to_gallery && id != Ids.broom && id != Ids.menu_share && id != android.R.id.home) )
        {
            view.get().showError(AppContext.get().getString(Strings.connection_error));
            return;
        }

        if ( id == Ids.via_chat)
            shareViaChat();
        else if ( id == Ids.save_to_gallery)
            saveToGallery();
        else if ( id == Ids.share_to_others)
            shareToOthers();
        else if ( id == Ids.broom)
            openShareChooser();
    }

    @Override
    public void onShareComplete()
    {
        // Through the delegate this resets the menus and then ends the toolbar's share mode.
        viewRef.get().finishShare();
    }
}
