package com.galbeto.multisite;

public final class MultisiteIds {
    public static final int add_photo_camera = R.id.add_photo_camera;
    public static final int add_photo_fb = R.id.add_photo_fb;
    public static final int add_photo_gallery = R.id.add_photo_gallery;
    public static final int add_photo_instagram = R.id.add_photo_instagram;
    public static final int age_range_wheel_end_age = R.id.age_range_wheel_end_age;
    public static final int age_range_wheel_start_age = R.id.age_range_wheel_start_age;
    public static final int button_add_photo_close = R.id.button_add_photo_close;
    public static final int date_picker_wheel_age = R.id.date_picker_wheel_age;
    public static final int dialog_message = R.id.dialog_message;
    public static final int dialog_negative_button = R.id.dialog_negative_button;
    public static final int dialog_positive_button = R.id.dialog_positive_button;
    public static final int dummy = R.id.dummy;
    public static final int upload_buttons_root = R.id.upload_buttons_root;
}
