/*
 * Reuses FacebookPhotoUploadAction's response type and parameter code with a different URL. The
 * no-argument constructor passes an empty list, so no photos parameters are sent.
 */
package tn.phoenix.api.actions;

/**
 * Asks for the state of the last Facebook photo upload. Its result reaches the listeners of
 * FacebookPhotoUploadAction.
 */
public class FacebookPhotoStatusUploadAction extends FacebookPhotoUploadAction {

    public FacebookPhotoStatusUploadAction() {
    }

    @Override
    public String getUrl() {
        return "/photo/facebookUploadStatus";
    }
}
