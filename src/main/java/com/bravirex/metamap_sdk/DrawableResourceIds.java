/*
 * Maps drawable names to integer identifiers for backgrounds, buttons, icons, country flags, error
 * pictures and logos named after capture, selfie, liveness, signature, location and video steps.
 * It holds only public static final int fields, 140 of them, with values running without gaps from
 * 2131231096 to 2131231235 in declaration order, so each value equals 2131231096 plus the field's
 * zero-based position. Some fields are assigned inline and others in the static block at the end;
 * both hold the same kind of value, but only the inline ones are compile-time constants.
 */
package com.bravirex.metamap_sdk;

public final class DrawableResourceIds {
    /**
     * First field and lowest value, 2131231096, with metamap_bg_et_cpf_normal next at 2131231097.
     * Both are blank finals, so other classes read them at run time instead of having the numbers
     * copied in.
     */
    public static final int metamap_bg_et_cpf_error;
    public static final int metamap_bg_et_cpf_normal;
    /**
     * The edit-text backgrounds from here to metamap_bg_et_type_text_focus come in state variants
     * (disabled, enabled, error, focus) with consecutive values 2131231098 to 2131231104. This
     * class does no lookup from a state to a drawable.
     */
    public static final int metamap_bg_et_type_phone = 2131231098;
    public static final int metamap_bg_et_type_phone_error = 2131231099;
    public static final int metamap_bg_et_type_text = 2131231100;
    public static final int metamap_bg_et_type_text_disabled = 2131231101;
    public static final int metamap_bg_et_type_text_enabled = 2131231102;
    public static final int metamap_bg_et_type_text_error = 2131231103;
    public static final int metamap_bg_et_type_text_focus = 2131231104;
    public static final int metamap_bg_green_corner_large = 2131231105;
    public static final int metamap_bg_language_item = 2131231106;
    public static final int metamap_bg_language_item_selected = 2131231107;
    public static final int metamap_bg_language_item_selector = 2131231108;
    /**
     * The button background, its disabled variant and its selector take 2131231109 to 2131231111,
     * in that order.
     */
    public static final int metamap_bg_new_main_button = 2131231109;
    public static final int metamap_bg_new_main_button_disabled = 2131231110;
    public static final int metamap_bg_new_main_button_selector = 2131231111;
    public static final int metamap_bg_new_select_country_spinner = 2131231112;
    /**
     * Blank final set to 2131231113 in the static block, between
     * metamap_bg_new_select_country_spinner (2131231112) and metamap_bg_por_hint (2131231114).
     */
    public static final int metamap_bg_no_connection;
    public static final int metamap_bg_por_hint = 2131231114;
    public static final int metamap_bg_por_validity_date_hint = 2131231115;
    public static final int metamap_bg_rounded_dialog = 2131231116;
    public static final int metamap_bg_server_error;
    public static final int metamap_capsule_shape_drawable = 2131231118;
    public static final int metamap_check_box = 2131231119;
    public static final int metamap_country_pick_border;
    public static final int metamap_default_dot = 2131231121;
    public static final int metamap_document_occlude;
    public static final int metamap_document_revision_incorrect_country;
    public static final int metamap_document_revision_incorrect_document;
    public static final int metamap_document_revision_incorrect_documenttype;
    public static final int metamap_duplicate_image_uploaded;
    /**
     * metamap_esign_border is inline at 2131231127, while metamap_ic_esign is a blank final set to
     * 2131231161; their values are not linked.
     */
    public static final int metamap_esign_border = 2131231127;
    /**
     * The ic_ icons start here. About half of them, this one at 2131231128 included, are blank
     * finals, so the inline values in this stretch skip numbers that the static block fills in.
     */
    public static final int metamap_ic_action_video_kyc_verification_step;
    public static final int metamap_ic_arrow_bottom = 2131231129;
    public static final int metamap_ic_attachfileicon;
    /**
     * 2131231131 is position 35 counted from zero, plus 2131231096.
     */
    public static final int metamap_ic_back = 2131231131;
    public static final int metamap_ic_bg_br_dl_borders;
    public static final int metamap_ic_biometric_selfie;
    public static final int metamap_ic_biometric_selfie_voice;
    public static final int metamap_ic_biometric_video;
    public static final int metamap_ic_br_driving_licence;
    public static final int metamap_ic_camera;
    public static final int metamap_ic_camera_access_denied;
    public static final int metamap_ic_camera_record = 2131231139;
    public static final int metamap_ic_capture = 2131231140;
    /**
     * The checked and unchecked box states are neighbours at 2131231141 and 2131231142.
     */
    public static final int metamap_ic_cb_state_check = 2131231141;
    public static final int metamap_ic_cb_state_uncheck = 2131231142;
    public static final int metamap_ic_check = 2131231143;
    public static final int metamap_ic_close = 2131231144;
    public static final int metamap_ic_country_mismatch;
    public static final int metamap_ic_country_restricted;
    public static final int metamap_ic_custom_doc_square;
    public static final int metamap_ic_disk_space;
    public static final int metamap_ic_dl_br_camera;
    public static final int metamap_ic_dl_camera;
    public static final int metamap_ic_dl_camera_back;
    public static final int metamap_ic_doc;
    public static final int metamap_ic_doc_no_text_error;
    public static final int metamap_ic_document_blurry_error;
    public static final int metamap_ic_document_icon;
    public static final int metamap_ic_driving_licence_square;
    public static final int metamap_ic_driving_license_back;
    public static final int metamap_ic_earth = 2131231158;
    public static final int metamap_ic_email_verification_step;
    public static final int metamap_ic_error_other;
    public static final int metamap_ic_esign;
    /**
     * The exit and finish icons, 2131231162 and 2131231163, are both inline and come right after
     * the blank-final metamap_ic_esign.
     */
    public static final int metamap_ic_exit = 2131231162;
    public static final int metamap_ic_finish = 2131231163;
    /**
     * The flag icons run from 2131231164 to 2131231175. Only the earth and portugal flags are
     * inline constants; the rest are assigned in the static block.
     */
    public static final int metamap_ic_flag_brazil;
    public static final int metamap_ic_flag_earth = 2131231165;
    public static final int metamap_ic_flag_england;
    public static final int metamap_ic_flag_france;
    public static final int metamap_ic_flag_germany;
    public static final int metamap_ic_flag_italy;
    public static final int metamap_ic_flag_poland;
    public static final int metamap_ic_flag_portugal = 2131231171;
    public static final int metamap_ic_flag_russia;
    public static final int metamap_ic_flag_spain;
    public static final int metamap_ic_flag_thailand;
    public static final int metamap_ic_flag_turkey;
    public static final int metamap_ic_gallery;
    public static final int metamap_ic_incorrect_document;
    public static final int metamap_ic_info = 2131231178;
    public static final int metamap_ic_large_file_error;
    /**
     * Three liveness hints take 2131231180 to 2131231182. The voice liveness hint is declared much
     * later, at 2131231221, because values follow declaration order and not topic.
     */
    public static final int metamap_ic_liveness_confirm_hint = 2131231180;
    public static final int metamap_ic_liveness_record_hint = 2131231181;
    public static final int metamap_ic_liveness_stop_record_hint = 2131231182;
    /**
     * Location disabled (2131231183) is a blank final, while its enabled and fetch siblings
     * (2131231184 and 2131231185) are inline constants, so only those two can be switch case
     * labels.
     */
    public static final int metamap_ic_location_disabled;
    public static final int metamap_ic_location_enabled = 2131231184;
    public static final int metamap_ic_location_fetch = 2131231185;
    public static final int metamap_ic_location_verification_step;
    public static final int metamap_ic_microphone_access_denied;
    public static final int metamap_ic_mrz_error;
    public static final int metamap_ic_national_id_back;
    public static final int metamap_ic_national_id_front;
    public static final int metamap_ic_national_id_square;
    public static final int metamap_ic_noface_doc_error;
    public static final int metamap_ic_noface_selfie_error;
    public static final int metamap_ic_passport;
    public static final int metamap_ic_passport_camera;
    public static final int metamap_ic_passport_square;
    public static final int metamap_ic_phone;
    public static final int metamap_ic_physical_doc_error;
    public static final int metamap_ic_por_camera;
    public static final int metamap_ic_por_square;
    public static final int metamap_ic_proof_noborder;
    /**
     * Every field from here to metamap_ic_rotate_camera is an inline constant, 2131231202 to
     * 2131231208, so the static block has no gaps to fill in this run.
     */
    public static final int metamap_ic_rec_liveness = 2131231202;
    public static final int metamap_ic_record = 2131231203;
    public static final int metamap_ic_red_rectangel = 2131231204;
    public static final int metamap_ic_red_rectangel_disable = 2131231205;
    public static final int metamap_ic_req_docs_index_bg = 2131231206;
    public static final int metamap_ic_retry_liveness = 2131231207;
    public static final int metamap_ic_rotate_camera = 2131231208;
    public static final int metamap_ic_same_side;
    public static final int metamap_ic_search = 2131231210;
    public static final int metamap_ic_selfie = 2131231211;
    public static final int metamap_ic_selfie_mask_error;
    public static final int metamap_ic_selfie_multiple_faces_error;
    public static final int metamap_ic_selfie_validation_error;
    /**
     * metamap_ic_shieldcheck (2131231215) is the only inline constant among the blank-final icons
     * around it, which hold 2131231212 to 2131231214 and 2131231216.
     */
    public static final int metamap_ic_shieldcheck = 2131231215;
    public static final int metamap_ic_timeout_error;
    public static final int metamap_ic_video_camera = 2131231217;
    /**
     * The three numbered rationale drawables take 2131231218 to 2131231220 in suffix order, and
     * all are set in the static block.
     */
    public static final int metamap_ic_videokyc_rationale_essage_1;
    public static final int metamap_ic_videokyc_rationale_essage_2;
    public static final int metamap_ic_videokyc_rationale_essage_3;
    public static final int metamap_ic_voice_liveness_hint = 2131231221;
    public static final int metamap_ic_vpn_detected;
    public static final int metamap_location_fetch_bg_rounded_dialog = 2131231223;
    public static final int metamap_logo_dark_text_vector;
    public static final int metamap_logo_light_text_vector;
    /**
     * 2131231226 comes right after the dark and light text logo vectors at 2131231224 and
     * 2131231225.
     */
    public static final int metamap_logo_metamap = 2131231226;
    public static final int metamap_record_video_message_screen_gradient = 2131231227;
    public static final int metamap_retake_icon_new = 2131231228;
    public static final int metamap_selected_dot = 2131231229;
    public static final int metamap_signature_rationale = 2131231230;
    public static final int metamap_tab_selector = 2131231231;
    public static final int metamap_transparent_padding_drawable = 2131231232;
    /**
     * The two try-again drawables at 2131231233 and 2131231234 are the last blank finals. The
     * final field, metamap_video_record_play_pause_selector, is inline at 2131231235.
     */
    public static final int metamap_tryagain_couple_of_min;
    public static final int metamap_tryagain_few_hour;
    public static final int metamap_video_record_play_pause_selector = 2131231235;

    static {
        metamap_bg_et_cpf_error = 2131231096;
        metamap_bg_et_cpf_normal = 2131231097;
        metamap_bg_no_connection = 2131231113;
        metamap_bg_server_error = 2131231117;
        metamap_country_pick_border = 2131231120;
        metamap_document_occlude = 2131231122;
        metamap_document_revision_incorrect_country = 2131231123;
        metamap_document_revision_incorrect_document = 2131231124;
        metamap_document_revision_incorrect_documenttype = 2131231125;
        metamap_duplicate_image_uploaded = 2131231126;
        // 2131231128 lies between metamap_esign_border (2131231127) and metamap_ic_arrow_bottom
        // (2131231129), which matches where the field is declared.
        metamap_ic_action_video_kyc_verification_step = 2131231128;
        metamap_ic_attachfileicon = 2131231130;
        metamap_ic_bg_br_dl_borders = 2131231132;
        metamap_ic_biometric_selfie = 2131231133;
        metamap_ic_biometric_selfie_voice = 2131231134;
        metamap_ic_biometric_video = 2131231135;
        metamap_ic_br_driving_licence = 2131231136;
        metamap_ic_camera = 2131231137;
        metamap_ic_camera_access_denied = 2131231138;
        metamap_ic_country_mismatch = 2131231145;
        metamap_ic_country_restricted = 2131231146;
        metamap_ic_custom_doc_square = 2131231147;
        metamap_ic_disk_space = 2131231148;
        metamap_ic_dl_br_camera = 2131231149;
        metamap_ic_dl_camera = 2131231150;
        metamap_ic_dl_camera_back = 2131231151;
        metamap_ic_doc = 2131231152;
        metamap_ic_doc_no_text_error = 2131231153;
        metamap_ic_document_blurry_error = 2131231154;
        metamap_ic_document_icon = 2131231155;
        metamap_ic_driving_licence_square = 2131231156;
        metamap_ic_driving_license_back = 2131231157;
        metamap_ic_email_verification_step = 2131231159;
        metamap_ic_error_other = 2131231160;
        metamap_ic_esign = 2131231161;
        metamap_ic_flag_brazil = 2131231164;
        metamap_ic_flag_england = 2131231166;
        metamap_ic_flag_france = 2131231167;
        metamap_ic_flag_germany = 2131231168;
        metamap_ic_flag_italy = 2131231169;
        metamap_ic_flag_poland = 2131231170;
        metamap_ic_flag_russia = 2131231172;
        metamap_ic_flag_spain = 2131231173;
        metamap_ic_flag_thailand = 2131231174;
        metamap_ic_flag_turkey = 2131231175;
        metamap_ic_gallery = 2131231176;
        metamap_ic_incorrect_document = 2131231177;
        metamap_ic_large_file_error = 2131231179;
        metamap_ic_location_disabled = 2131231183;
        metamap_ic_location_verification_step = 2131231186;
        metamap_ic_microphone_access_denied = 2131231187;
        metamap_ic_mrz_error = 2131231188;
        metamap_ic_national_id_back = 2131231189;
        metamap_ic_national_id_front = 2131231190;
        metamap_ic_national_id_square = 2131231191;
        metamap_ic_noface_doc_error = 2131231192;
        metamap_ic_noface_selfie_error = 2131231193;
        metamap_ic_passport = 2131231194;
        metamap_ic_passport_camera = 2131231195;
        metamap_ic_passport_square = 2131231196;
        metamap_ic_phone = 2131231197;
        metamap_ic_physical_doc_error = 2131231198;
        metamap_ic_por_camera = 2131231199;
        metamap_ic_por_square = 2131231200;
        metamap_ic_proof_noborder = 2131231201;
        metamap_ic_same_side = 2131231209;
        metamap_ic_selfie_mask_error = 2131231212;
        metamap_ic_selfie_multiple_faces_error = 2131231213;
        metamap_ic_selfie_validation_error = 2131231214;
        metamap_ic_timeout_error = 2131231216;
        metamap_ic_videokyc_rationale_essage_1 = 2131231218;
        metamap_ic_videokyc_rationale_essage_2 = 2131231219;
        metamap_ic_videokyc_rationale_essage_3 = 2131231220;
        metamap_ic_vpn_detected = 2131231222;
        metamap_logo_dark_text_vector = 2131231224;
        metamap_logo_light_text_vector = 2131231225;
        metamap_tryagain_couple_of_min = 2131231233;
        // Last static assignment. The highest value, 2131231235, belongs to the inline field
        // declared after this one.
        metamap_tryagain_few_hour = 2131231234;
    }
}
