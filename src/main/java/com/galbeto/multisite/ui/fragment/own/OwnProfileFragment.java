/*
 * Lays out the current user from UserManager and sends each edit to the server, redrawing
 * everything through bind when a user-info, screen-name, profession or update answer arrives.
 * onCreateView builds thirteen property dictionaries in the order of PROPERTY_TYPES and the title
 * array, so one index ties together a type, its title, its choices and its row's tag. The fragment
 * listens to the server manager and the event bus only between onStart and onStop. A successful
 * upload posts PhotosUploadedEvent, which requests the user info, whose answer rebinds the screen.
 * Facebook and Instagram photos are held in fields until the chooser answers through
 * onPhotosChosen.
 */
package com.galbeto.multisite.ui.fragment.own;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.InstagramManager;
import com.galbeto.multisite.manager.ProfilePropertyDictionaryFactory;
import com.galbeto.multisite.ui.dialogs.AddPhotoMenuDialog;
import com.galbeto.multisite.ui.dialogs.DatePickerFragment;
import com.galbeto.multisite.ui.dialogs.DatePickerListener;
import com.galbeto.multisite.ui.dialogs.TextEditHost;
import com.galbeto.sdk.event.FacebookPhotosLoadedEvent;
import com.galbeto.sdk.event.InstagramMediaLoadedEvent;
import com.galbeto.sdk.event.PhotosUploadedEvent;
import com.galbeto.sdk.events.FacebookPhotosUploadedEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromCameraEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromFacebookEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromGalleryEvent;
import com.galbeto.sdk.events.photo.AddPhotoFromInstagramEvent;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.model.instagram.InstagramMedia;
import com.galbeto.sdk.util.PhotoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import tn.multisite.api.actions.ChangeProfessionMsAction;
import tn.multisite.api.actions.ChangeScreenNameMsAction;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.UpdateProfileMsAction;
import tn.multisite.api.actions.UploadPhotoMsAction;
import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.PropertyTypeMS;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.ProfilePropertyDictionaries;
import tn.network.core.models.data.Property;

/**
 * The own profile: the current user's main photo, name and age, place, birthday, profession,
 * description and properties. The name opens TextEditHost; the birthday, the profession, the
 * description and each property open a dialog whose choice is sent with update_profile; the add-photo button opens AddPhotoMenuDialog, whose
 * camera and gallery choices start PhotoUtils (the result is uploaded by BaseActivity) and whose
 * Facebook and Instagram choices load the photos there into a chooser.
 */
public class OwnProfileFragment extends Fragment implements View.OnClickListener, DatePickerListener {

    /**
     * The properties shown, in the order of the own_profile_property_titles array.
     */
    static final PropertyTypeMS[] PROPERTY_TYPES = {PropertyTypeMS.ABOUT_BUILD, PropertyTypeMS.ABOUT_HEIGHT,
            PropertyTypeMS.ABOUT_DRINK, PropertyTypeMS.ABOUT_SMOKER, PropertyTypeMS.ABOUT_FAMILY_STATUS,
            PropertyTypeMS.ABOUT_HAIRCOL, PropertyTypeMS.ABOUT_EYECOL, PropertyTypeMS.ABOUT_RACE,
            PropertyTypeMS.ABOUT_CHILDREN, PropertyTypeMS.ABOUT_RELIGION, PropertyTypeMS.ABOUT_EDUCATION,
            PropertyTypeMS.ABOUT_ORIENTATION, PropertyTypeMS.ABOUT_INCOME};

    /**
     * Request codes given to the chooser; onPhotosChosen treats any code other than
     * CHOOSE_FACEBOOK as Instagram.
     */
    static final int CHOOSE_FACEBOOK = 1;
    static final int CHOOSE_INSTAGRAM = 2;

    private ImageView photoView;
    private TextView nameView, locationView, birthdayView, professionView, descriptionView;
    private Button photosButton;
    private ViewGroup propertiesView;
    /**
     * Index i holds the choices for PROPERTY_TYPES[i]; the first entry of each list is used when a
     * property is unset or unknown.
     */
    private List<List<Property>> dictionaries;
    /**
     * Kept from the load event until the chooser answers, because the chooser gives back only
     * positions into these lists.
     */
    private List<FacebookPhoto> facebookPhotos;
    private List<InstagramMedia> instagramMedia;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_own_profile_fd, container, false);
        photoView = (ImageView) view.findViewById(R.id.own_profile_photo);
        nameView = (TextView) view.findViewById(R.id.own_profile_name);
        locationView = (TextView) view.findViewById(R.id.own_profile_location);
        birthdayView = (TextView) view.findViewById(R.id.own_profile_birthday);
        professionView = (TextView) view.findViewById(R.id.own_profile_profession);
        descriptionView = (TextView) view.findViewById(R.id.own_profile_description);
        photosButton = (Button) view.findViewById(R.id.own_profile_photos);
        propertiesView = (ViewGroup) view.findViewById(R.id.own_profile_properties);
        nameView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        professionView.setOnClickListener(this);
        descriptionView.setOnClickListener(this);
        photosButton.setOnClickListener(this);
        view.findViewById(R.id.own_profile_add_photo).setOnClickListener(this);
        ProfilePropertyDictionaries.Fields fields = ProfilePropertyDictionaryFactory.createProfilePropertyDictionaries(getActivity()).getFields();
        // The order must match PROPERTY_TYPES; for example index 1 is ABOUT_HEIGHT and getHeight,
        // and index 12 is ABOUT_INCOME and getIncome.
        dictionaries = Arrays.asList(fields.getBuild(), fields.getHeight(), fields.getDrink(), fields.getSmoke(),
                fields.getMaritalStatus(), fields.getHairColor(), fields.getEyeColor(), fields.getRace(),
                fields.getChildren(), fields.getReligion(), fields.getEducation(), fields.getSexualOrientation(),
                fields.getIncome());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.menu_own_profile);
        getApp().getMsServerManager().register(this);
        getApp().getEventBus().register(this);
        // Binds the cached user at once; later answers rebind it.
        bind();
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        getApp().getEventBus().unregister(this);
        super.onStop();
    }

    public void onEvent(AddPhotoFromCameraEvent event) {
        PhotoUtils.takePhoto(getActivity());
    }

    public void onEvent(AddPhotoFromGalleryEvent event) {
        PhotoUtils.pickImage(getActivity());
    }

    public void onEvent(AddPhotoFromFacebookEvent event) {
        // This only starts the load; the chooser opens from the FacebookPhotosLoadedEvent handler.
        getApp().getFacebookPhotoController().refresh();
    }

    public void onEvent(FacebookPhotosLoadedEvent event) {
        facebookPhotos = event.getPhotos();
        List<String> urls = new ArrayList<>();
        // The urls are kept in the photos' order, so a chosen position indexes facebookPhotos
        // directly.
        for (FacebookPhoto photo : facebookPhotos) {
            urls.add(photo.getUrl());
        }
        showChooser(urls, LayoutIds.fragment_upload_photo_from_fb, LayoutIds.fb_upload_photo_grid_item, CHOOSE_FACEBOOK);
    }

    public void onEvent(FacebookPhotosUploadedEvent event) {
        // A finished Facebook upload reloads the user, whose answer rebinds the screen.
        getApp().getMsServerManager().request(new GetCurrentUserInfoMsAction());
    }

    public void onEvent(AddPhotoFromInstagramEvent event) {
        InstagramManager.getInstance(getActivity()).connect();
    }

    /**
     * Posted from the thread that loaded the media; the chooser opens on the main thread.
     */
    public void onEventMainThread(InstagramMediaLoadedEvent event) {
        instagramMedia = event.getMedia();
        List<String> urls = new ArrayList<>();
        // Same order as instagramMedia, so chosen positions index it directly.
        for (InstagramMedia media : instagramMedia) {
            urls.add(media.getStandartPhotoUrl());
        }
        showChooser(urls, LayoutIds.fragment_upload_photo_from_instagram, LayoutIds.instagram_upload_photo_grid_item, CHOOSE_INSTAGRAM);
    }

    private void showChooser(List<String> urls, int layout, int itemLayout, int requestCode) {
        // An empty load opens no chooser and shows no message.
        if (!urls.isEmpty()) {
            PhotoChooserDialog chooser = PhotoChooserDialog.newInstance(urls, layout, itemLayout);
            // The request code set here is the one onPhotosChosen uses to tell Facebook from
            // Instagram.
            chooser.setTargetFragment(this, requestCode);
            chooser.show(getFragmentManager(), null);
        }
    }

    /**
     * The photos picked in the chooser opened with that request code are uploaded.
     */
    void onPhotosChosen(int requestCode, List<Integer> positions) {
        if (requestCode == CHOOSE_FACEBOOK) {
            List<FacebookPhoto> chosen = new ArrayList<>();
            for (int position : positions) {
                // Positions refer to the list from the most recent load event of that kind.
                chosen.add(facebookPhotos.get(position));
            }
            getApp().getFacebookPhotoController().setPhotos(chosen);
        } else {
            List<InstagramMedia> chosen = new ArrayList<>();
            for (int position : positions) {
                chosen.add(instagramMedia.get(position));
            }
            InstagramManager.getInstance(getActivity()).uploadPhotos(chosen);
        }
    }

    /**
     * Reloads the current user with the photos added.
     */
    public void onEvent(PhotosUploadedEvent event) {
        getApp().getMsServerManager().request(new GetCurrentUserInfoMsAction());
    }

    public void onMsServerAction(UploadPhotoMsAction action) {
        // Only success posts the event that reloads the user; a failure shows a message and
        // reloads nothing.
        if (action.isSuccess()) {
            getApp().getEventBus().post(new PhotosUploadedEvent());
        } else {
            getApp().getDialogHelper().showErrorDialog(getString(R.string.self_profile_photo_upload_failed));
        }
    }

    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        bind();
    }

    /**
     * Name and profession answers rebind whether or not they succeeded, from whatever UserManager
     * now holds.
     */
    public void onMsServerAction(ChangeScreenNameMsAction action) {
        bind();
    }

    public void onMsServerAction(ChangeProfessionMsAction action) {
        bind();
    }

    /**
     * A refused edit shows the server's first message and reloads the user the edit changed.
     */
    public void onMsServerAction(UpdateProfileMsAction action) {
        if (!action.isSuccess()) {
            // Any missing link in the response chain leads to the generic message instead.
            List<String> errors = action.getResponse() == null || action.getResponse().getError() == null
                    || action.getResponse().getError().getErrors() == null ? null
                    : action.getResponse().getError().getErrors().getErrorsList();
            getApp().getDialogHelper().showErrorDialog(errors == null || errors.isEmpty()
                    ? getString(R.string.error_occurred_try_again) : errors.get(0));
            // The edits change the cached UserMs in place before sending, so a refused edit
            // reloads the user to drop the unsaved change from the screen.
            getApp().getMsServerManager().request(new GetCurrentUserInfoMsAction());
        }
        bind();
    }

    private void bind() {
        ProfileMs me = getApp().getUserManager().getCurrentUser();
        UserMs data = getApp().getUserManager().getCurrentUserData();
        // With no user loaded yet the screen stays as laid out until a later answer rebinds it.
        if (me == null || data == null) {
            return;
        }
        // For example a login with age 29 shows as "login, 29".
        nameView.setText(String.format("%s, %d", me.getLogin(), me.getAge()));
        String city = me.getGeo().getCity(), country = me.getGeo().getCountry();
        // With only a city or only a country that one is shown, with both "city, country", and
        // with neither the text is cleared.
        locationView.setText(city == null ? country : country == null ? city : city + ", " + country);
        // The birthday is shown as year-month-day in the device's default time zone.
        birthdayView.setText(data.getBirthday() == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(data.getBirthday()));
        // The profession is shown as its id, which the profession dialog edits as a number.
        professionView.setText(data.getProfession() == null ? null : data.getProfession().getId());
        descriptionView.setText(me.getDescription());
        photosButton.setText(getString(R.string.own_profile_photos, me.getPhotoCount()));
        getApp().getImageLoader().loadPhoto(photoView, me.getPrimaryPhoto() == null ? null : me.getPrimaryPhoto().getPreviewUrl(), me.getGender());
        String[] titles = getResources().getStringArray(R.array.own_profile_property_titles);
        // The property rows are rebuilt on every bind.
        propertiesView.removeAllViews();
        for (int i = 0; i < PROPERTY_TYPES.length; i++) {
            View row = LayoutInflater.from(getActivity()).inflate(LayoutIds.item_list_profile_property, propertiesView, false);
            ((TextView) row.findViewById(R.id.profile_property_title)).setText(titles[i]);
            ((TextView) row.findViewById(R.id.profile_property_value)).setText(label(i, data.getProperty(PROPERTY_TYPES[i])));
            // The tag is the index onClick's last branch reads; any view reaching that branch must
            // carry an Integer tag.
            row.setTag(i);
            row.setOnClickListener(this);
            propertiesView.addView(row);
        }
    }

    /**
     * The dictionary's label for the property; the not-given label when it is unset or unknown.
     */
    private String label(int index, Property property) {
        for (Property value : dictionaries.get(index)) {
            // An unset property matches nothing, so the loop runs to the end and the fallback
            // applies.
            if (property != null && value.getId().equals(property.getId())) {
                return value.getTitle();
            }
        }
        // Requires every dictionary to have at least one entry.
        return dictionaries.get(index).get(0).getTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.own_profile_name) {
            new TextEditHost().show(getFragmentManager(), null);
        } else if (v.getId() == R.id.own_profile_birthday) {
            UserMs data = getApp().getUserManager().getCurrentUserData();
            // With no birthday set, 0 is passed as the starting time.
            DatePickerFragment picker = DatePickerFragment.newInstance(data.getBirthday() == null ? 0 : data.getBirthday().getTime(), 0, 0);
            picker.setListener(this);
            picker.show(getFragmentManager(), null);
        } else if (v.getId() == R.id.own_profile_profession) {
            View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_edit_description, null);
            EditText input = (EditText) view.findViewById(R.id.edit_description_text);
            // Number input only, because saveProfession takes an int.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(professionView.getText());
            new AlertDialog.Builder(getActivity()).setTitle(R.string.own_profile_profession).setView(view)
                    .setPositiveButton(android.R.string.ok, new ProfessionSaveListener(this, input))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (v.getId() == R.id.own_profile_description) {
            View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.dialog_edit_description, null);
            EditText input = (EditText) view.findViewById(R.id.edit_description_text);
            input.setText(descriptionView.getText());
            new AlertDialog.Builder(getActivity()).setView(view)
                    .setPositiveButton(android.R.string.ok, new DescriptionSaveListener(this, input))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (v.getId() == R.id.own_profile_add_photo) {
            new AddPhotoMenuDialog().showIn(getFragmentManager(), v);
        } else if (v.getId() == R.id.own_profile_photos) {
            getApp().getMainNavigator().showOwnPhotosPager(null);
        } else {
            int index = (Integer) v.getTag();
            // The labels are kept in dictionary order, so the tapped item's position is the choice
            // index that saveProperty looks up.
            String[] labels = new String[dictionaries.get(index).size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = dictionaries.get(index).get(i).getTitle();
            }
            new AlertDialog.Builder(getActivity()).setTitle(getResources().getStringArray(R.array.own_profile_property_titles)[index])
                    .setItems(labels, new PropertyChoiceListener(this, index)).show();
        }
    }

    @Override
    public void onDateSelected(long timeInMillis) {
        UserMs data = getApp().getUserManager().getCurrentUserData();
        // The cached data is changed before the server answers; a refused update reloads the user.
        data.setBirthday(new Date(timeInMillis));
        getApp().getMsServerManager().request(new UpdateProfileMsAction(data));
    }

    @Override
    public void onCancelled() {
    }

    void saveDescription(String description) {
        UserMs data = getApp().getUserManager().getCurrentUserData();
        data.setDescription(description);
        getApp().getMsServerManager().request(new UpdateProfileMsAction(data));
    }

    void saveProfession(int profession) {
        // The profession goes through its own action, not update_profile; its answer rebinds the
        // screen.
        getApp().getMsServerManager().request(new ChangeProfessionMsAction(profession));
    }

    void saveProperty(int index, int choice) {
        UserMs data = getApp().getUserManager().getCurrentUserData();
        // The choice indexes the same dictionary whose labels were shown in the dialog.
        data.setProperty(PROPERTY_TYPES[index], dictionaries.get(index).get(choice));
        getApp().getMsServerManager().request(new UpdateProfileMsAction(data));
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
