package com.galbeto.multisite.ui.fragment.own;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.galbeto.multisite.manager.ProfilePropertyDictionaryFactory;
import com.galbeto.multisite.ui.dialogs.AddPhotoMenuDialog;
import com.galbeto.multisite.ui.dialogs.TextEditHost;

import java.util.Arrays;
import java.util.List;

import tn.multisite.api.actions.ChangeScreenNameMsAction;
import tn.multisite.api.actions.GetCurrentUserInfoMsAction;
import tn.multisite.api.actions.UpdateProfileMsAction;
import tn.multisite.api.data.ProfileMs;
import tn.multisite.api.data.PropertyTypeMS;
import tn.multisite.api.data.UserMs;
import tn.network.core.models.data.ProfilePropertyDictionaries;
import tn.network.core.models.data.Property;

/**
 * The own profile: the current user's main photo, name and age, place, description and
 * properties. The name opens TextEditHost; the description and each property open a dialog
 * whose choice is sent with update_profile; the add-photo button opens AddPhotoMenuDialog.
 */
public class OwnProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * The properties shown, in the order of the own_profile_property_titles array.
     */
    static final PropertyTypeMS[] PROPERTY_TYPES = {PropertyTypeMS.ABOUT_BUILD, PropertyTypeMS.ABOUT_HEIGHT,
            PropertyTypeMS.ABOUT_DRINK, PropertyTypeMS.ABOUT_SMOKER, PropertyTypeMS.ABOUT_FAMILY_STATUS,
            PropertyTypeMS.ABOUT_HAIRCOL, PropertyTypeMS.ABOUT_EYECOL, PropertyTypeMS.ABOUT_RACE,
            PropertyTypeMS.ABOUT_CHILDREN, PropertyTypeMS.ABOUT_RELIGION, PropertyTypeMS.ABOUT_EDUCATION,
            PropertyTypeMS.ABOUT_ORIENTATION, PropertyTypeMS.ABOUT_INCOME};

    private ImageView photoView;
    private TextView nameView, locationView, descriptionView;
    private Button photosButton;
    private ViewGroup propertiesView;
    private List<List<Property>> dictionaries;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_own_profile_fd, container, false);
        photoView = (ImageView) view.findViewById(R.id.own_profile_photo);
        nameView = (TextView) view.findViewById(R.id.own_profile_name);
        locationView = (TextView) view.findViewById(R.id.own_profile_location);
        descriptionView = (TextView) view.findViewById(R.id.own_profile_description);
        photosButton = (Button) view.findViewById(R.id.own_profile_photos);
        propertiesView = (ViewGroup) view.findViewById(R.id.own_profile_properties);
        nameView.setOnClickListener(this);
        descriptionView.setOnClickListener(this);
        photosButton.setOnClickListener(this);
        view.findViewById(R.id.own_profile_add_photo).setOnClickListener(this);
        ProfilePropertyDictionaries.Fields fields = ProfilePropertyDictionaryFactory.createProfilePropertyDictionaries(getActivity()).getFields();
        dictionaries = Arrays.asList(fields.getBuild(), fields.getHeight(), fields.getDrink(), fields.getSmoke(),
                fields.getMaritalStatus(), fields.getHairColor(), fields.getEyeColor(), fields.getRace(),
                fields.getChildren(), fields.getReligion(), fields.getEducation(), fields.getSexualOrientation(),
                fields.getIncome());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getApp().getMsServerManager().register(this);
        bind();
    }

    @Override
    public void onStop() {
        getApp().getMsServerManager().unregister(this);
        super.onStop();
    }

    public void onMsServerAction(GetCurrentUserInfoMsAction action) {
        bind();
    }

    public void onMsServerAction(ChangeScreenNameMsAction action) {
        bind();
    }

    /**
     * A refused edit shows the server's first message and reloads the user the edit changed.
     */
    public void onMsServerAction(UpdateProfileMsAction action) {
        if (!action.isSuccess()) {
            List<String> errors = action.getResponse() == null || action.getResponse().getError() == null
                    || action.getResponse().getError().getErrors() == null ? null
                    : action.getResponse().getError().getErrors().getErrorsList();
            getApp().getDialogHelper().showErrorDialog(errors == null || errors.isEmpty()
                    ? getString(R.string.error_occurred_try_again) : errors.get(0));
            getApp().getMsServerManager().request(new GetCurrentUserInfoMsAction());
        }
        bind();
    }

    private void bind() {
        ProfileMs me = getApp().getUserManager().getCurrentUser();
        UserMs data = getApp().getUserManager().getCurrentUserData();
        if (me == null || data == null) {
            return;
        }
        nameView.setText(String.format("%s, %d", me.getLogin(), me.getAge()));
        String city = me.getGeo().getCity(), country = me.getGeo().getCountry();
        locationView.setText(city == null ? country : country == null ? city : city + ", " + country);
        descriptionView.setText(me.getDescription());
        photosButton.setText(getString(R.string.own_profile_photos, me.getPhotoCount()));
        getApp().getImageLoader().loadPhoto(photoView, me.getPrimaryPhoto() == null ? null : me.getPrimaryPhoto().getPreviewUrl(), me.getGender());
        String[] titles = getResources().getStringArray(R.array.own_profile_property_titles);
        propertiesView.removeAllViews();
        for (int i = 0; i < PROPERTY_TYPES.length; i++) {
            View row = LayoutInflater.from(getActivity()).inflate(LayoutIds.item_list_profile_property, propertiesView, false);
            ((TextView) row.findViewById(R.id.profile_property_title)).setText(titles[i]);
            ((TextView) row.findViewById(R.id.profile_property_value)).setText(label(i, data.getProperty(PROPERTY_TYPES[i])));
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
            if (property != null && value.getId().equals(property.getId())) {
                return value.getTitle();
            }
        }
        return dictionaries.get(index).get(0).getTitle();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.own_profile_name) {
            new TextEditHost().show(getFragmentManager(), null);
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
            String[] labels = new String[dictionaries.get(index).size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = dictionaries.get(index).get(i).getTitle();
            }
            new AlertDialog.Builder(getActivity()).setTitle(getResources().getStringArray(R.array.own_profile_property_titles)[index])
                    .setItems(labels, new PropertyChoiceListener(this, index)).show();
        }
    }

    void saveDescription(String description) {
        UserMs data = getApp().getUserManager().getCurrentUserData();
        data.setDescription(description);
        getApp().getMsServerManager().request(new UpdateProfileMsAction(data));
    }

    void saveProperty(int index, int choice) {
        UserMs data = getApp().getUserManager().getCurrentUserData();
        data.setProperty(PROPERTY_TYPES[index], dictionaries.get(index).get(choice));
        getApp().getMsServerManager().request(new UpdateProfileMsAction(data));
    }

    private DatingApplicationMS getApp() {
        return (DatingApplicationMS) getActivity().getApplication();
    }
}
