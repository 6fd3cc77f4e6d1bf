/*
 * Holds 634 named int constants in one final class with no methods and no instance state. In
 * declaration order the values run consecutively from 2132017792 to 2132018425, so no two names
 * share a number and a value can be mapped back to exactly one name. 235 fields get their value
 * where they are declared and are compile-time constants. The other 399 are blank finals that the
 * static initializer assigns when the class is first initialized. The JVM runs that block before
 * any code can read those fields, so callers need no setup call or ordering of their own.
 */
package com.bravirex.metamap_sdk;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Field names are sorted in case-sensitive ASCII order, which puts uppercase letters before
 * lowercase ones. That is why names such as metamap_AllowCameraMobile... and
 * metamap_LivenessVoiceCapture... come before metamap_action_....
 */
public final class MetamapStringResources {
    /**
     * The first and smallest value starts the sequence. Each later field in declaration order is
     * one greater: metamap_AllowCameraMobileBlock_title is 2132017793 and
     * metamap_AllowCameraMobile_description is 2132017794. Because it is initialized with a
     * literal, this is a compile-time constant, and javac copies 2132017792 into the bytecode of
     * every class that reads it. Changing it therefore needs those callers to be recompiled too,
     * or they keep the old number.
     */
    public static final int metamap_AllowCameraMobileBlock_description = 2132017792;
    public static final int metamap_AllowCameraMobileBlock_title = 2132017793;
    public static final int metamap_AllowCameraMobile_description = 2132017794;
    public static final int metamap_AllowCameraMobile_title = 2132017795;
    public static final int metamap_AllowMicrophoneMobileBlock_description = 2132017796;
    public static final int metamap_AllowMicrophoneMobileBlock_title = 2132017797;
    public static final int metamap_AllowMicrophoneMobile_description = 2132017798;
    public static final int metamap_AllowMicrophoneMobile_title = 2132017799;
    /**
     * This is the first blank final. It has no initializer and gets 2132017800 in the static
     * block, which fills the gap between 2132017799 above and 2132017801 below. It is not a
     * constant expression, so it cannot be used as a switch case label or an annotation element
     * value. Each read loads the field at run time, and the first read makes the JVM initialize
     * the class and run the static block.
     */
    public static final int metamap_LivenessVoiceCapture_sayDigits;
    /**
     * This is an inline constant again (2132017801). Inline and static-block fields are
     * interleaved freely, so whether a field is a compile-time constant cannot be guessed from its
     * neighbours. Check whether it has an initializer here.
     */
    public static final int metamap_action_camera_permission_denied = 2132017801;
    /**
     * The name is used exactly as spelled. Its value of 2132017802 is set in the static block. The
     * same spelling appears again in metamap_lable_select_locaiton_services further down, so a
     * search for these fields has to use the spellings in this file.
     */
    public static final int metamap_allow_locaiton_access;
    public static final int metamap_approved_title_label = 2132017803;
    public static final int metamap_back_button_title = 2132017804;
    public static final int metamap_bank_account_title = 2132017805;
    /**
     * These two blank finals form a description/title pair that takes 2132017806 and 2132017807.
     * Because the names sort description before title, the description always gets the smaller
     * number within a pair that otherwise matches.
     */
    public static final int metamap_baseErrorScreen_fileMatchError_description;
    public static final int metamap_baseErrorScreen_fileMatchError_title;
    public static final int metamap_btn_close;
    /**
     * This field is inline at 2132017809, right after metamap_btn_close, whose 2132017808 is set
     * in the static block. Adjacent numbers can therefore come from different initialization
     * styles.
     */
    public static final int metamap_btn_resend_code = 2132017809;
    public static final int metamap_btn_title = 2132017810;
    public static final int metamap_button_lets_start = 2132017811;
    public static final int metamap_button_open_camera;
    public static final int metamap_button_retake = 2132017813;
    public static final int metamap_button_upload;
    public static final int metamap_can_proceed_verification;
    /**
     * This is an inline constant at 2132017816. A similarly named field,
     * metamap_label_check_your_internet, is a separate blank final set to 2132018120. The two are
     * distinct numbers and cannot be swapped for one another.
     */
    public static final int metamap_check_your_internet = 2132017816;
    public static final int metamap_columbia_credit_check_text;
    public static final int metamap_confirm_video_upload = 2132017818;
    public static final int metamap_could_not_access_location;
    /**
     * A block of 210 blank finals starts here, each with a two-letter suffix. They run from
     * metamap_country_ad at 2132017820 to metamap_country_zw at 2132018029, and 2132018029 −
     * 2132017820 + 1 = 210 confirms there are no gaps. They are ordered by suffix, and all are
     * assigned in the static block.
     */
    public static final int metamap_country_ad;
    public static final int metamap_country_ae;
    public static final int metamap_country_af;
    public static final int metamap_country_ag;
    public static final int metamap_country_ai;
    public static final int metamap_country_al;
    public static final int metamap_country_am;
    public static final int metamap_country_ao;
    public static final int metamap_country_ar;
    public static final int metamap_country_as;
    public static final int metamap_country_at;
    public static final int metamap_country_au;
    public static final int metamap_country_aw;
    public static final int metamap_country_az;
    public static final int metamap_country_ba;
    public static final int metamap_country_bb;
    public static final int metamap_country_bd;
    public static final int metamap_country_be;
    public static final int metamap_country_bf;
    public static final int metamap_country_bg;
    public static final int metamap_country_bh;
    public static final int metamap_country_bi;
    public static final int metamap_country_bj;
    public static final int metamap_country_bm;
    public static final int metamap_country_bn;
    public static final int metamap_country_bo;
    /**
     * metamap_country_br takes 2132017846 and is followed by bs at 2132017847. Inserting a field
     * anywhere in this run while keeping the sequence consecutive would shift every later value by
     * one. Any code or stored data that kept the old numbers would then point at a different name.
     */
    public static final int metamap_country_br;
    public static final int metamap_country_bs;
    public static final int metamap_country_bt;
    public static final int metamap_country_bw;
    public static final int metamap_country_by;
    public static final int metamap_country_bz;
    public static final int metamap_country_ca;
    public static final int metamap_country_cd;
    public static final int metamap_country_cf;
    public static final int metamap_country_cg;
    public static final int metamap_country_ch;
    public static final int metamap_country_ci;
    public static final int metamap_country_cl;
    public static final int metamap_country_cm;
    public static final int metamap_country_cn;
    public static final int metamap_country_co;
    public static final int metamap_country_cr;
    public static final int metamap_country_cu;
    public static final int metamap_country_cv;
    public static final int metamap_country_cw;
    public static final int metamap_country_cy;
    /**
     * metamap_country_cz ends the c-suffix group at 2132017867, and metamap_country_de follows at
     * 2132017868. Suffixes missing from the alphabet simply have no field; the numbering does not
     * leave room for them.
     */
    public static final int metamap_country_cz;
    public static final int metamap_country_de;
    public static final int metamap_country_dj;
    public static final int metamap_country_dk;
    public static final int metamap_country_dm;
    public static final int metamap_country_do;
    public static final int metamap_country_dz;
    public static final int metamap_country_ec;
    public static final int metamap_country_ee;
    public static final int metamap_country_eg;
    public static final int metamap_country_er;
    public static final int metamap_country_es;
    public static final int metamap_country_et;
    public static final int metamap_country_fi;
    public static final int metamap_country_fj;
    public static final int metamap_country_fr;
    public static final int metamap_country_ga;
    public static final int metamap_country_gb;
    public static final int metamap_country_gd;
    public static final int metamap_country_ge;
    public static final int metamap_country_gh;
    public static final int metamap_country_gm;
    public static final int metamap_country_gn;
    public static final int metamap_country_gq;
    public static final int metamap_country_gr;
    public static final int metamap_country_gt;
    public static final int metamap_country_gu;
    public static final int metamap_country_gw;
    public static final int metamap_country_gy;
    public static final int metamap_country_hk;
    public static final int metamap_country_hn;
    public static final int metamap_country_hr;
    public static final int metamap_country_ht;
    public static final int metamap_country_hu;
    /**
     * metamap_country_id is 2132017901. Within this block, a field's number is 2132017820 plus its
     * position counted from zero, so id, at position 81, gives 2132017820 + 81 = 2132017901.
     */
    public static final int metamap_country_id;
    public static final int metamap_country_ie;
    public static final int metamap_country_il;
    public static final int metamap_country_in;
    public static final int metamap_country_iq;
    public static final int metamap_country_ir;
    public static final int metamap_country_is;
    public static final int metamap_country_it;
    public static final int metamap_country_jm;
    public static final int metamap_country_jo;
    public static final int metamap_country_jp;
    public static final int metamap_country_ke;
    public static final int metamap_country_kg;
    public static final int metamap_country_kh;
    public static final int metamap_country_ki;
    public static final int metamap_country_km;
    public static final int metamap_country_kn;
    public static final int metamap_country_kp;
    public static final int metamap_country_kr;
    public static final int metamap_country_kw;
    public static final int metamap_country_ky;
    public static final int metamap_country_kz;
    public static final int metamap_country_la;
    public static final int metamap_country_lb;
    public static final int metamap_country_lc;
    public static final int metamap_country_li;
    public static final int metamap_country_lk;
    public static final int metamap_country_lr;
    public static final int metamap_country_ls;
    public static final int metamap_country_lt;
    public static final int metamap_country_lu;
    public static final int metamap_country_lv;
    public static final int metamap_country_ly;
    /**
     * The m-suffix group runs from metamap_country_ma at 2132017934 to metamap_country_mz at
     * 2132017953, which is 20 consecutive fields.
     */
    public static final int metamap_country_ma;
    public static final int metamap_country_mc;
    public static final int metamap_country_md;
    public static final int metamap_country_me;
    public static final int metamap_country_mf;
    public static final int metamap_country_mg;
    public static final int metamap_country_mk;
    public static final int metamap_country_ml;
    public static final int metamap_country_mm;
    public static final int metamap_country_mn;
    public static final int metamap_country_mo;
    public static final int metamap_country_mp;
    public static final int metamap_country_mr;
    public static final int metamap_country_mt;
    public static final int metamap_country_mu;
    public static final int metamap_country_mv;
    public static final int metamap_country_mw;
    public static final int metamap_country_mx;
    public static final int metamap_country_my;
    public static final int metamap_country_mz;
    public static final int metamap_country_na;
    public static final int metamap_country_ne;
    public static final int metamap_country_ng;
    public static final int metamap_country_ni;
    public static final int metamap_country_nl;
    public static final int metamap_country_no;
    public static final int metamap_country_np;
    public static final int metamap_country_nr;
    public static final int metamap_country_nu;
    public static final int metamap_country_nz;
    public static final int metamap_country_om;
    public static final int metamap_country_pa;
    public static final int metamap_country_pe;
    public static final int metamap_country_pg;
    public static final int metamap_country_ph;
    public static final int metamap_country_pk;
    public static final int metamap_country_pl;
    public static final int metamap_country_pr;
    public static final int metamap_country_ps;
    public static final int metamap_country_pt;
    public static final int metamap_country_py;
    public static final int metamap_country_qa;
    /**
     * metamap_country_ro takes 2132017976. As with the rest of the block, the value is set only in
     * the static block, so this declaration holds no number itself.
     */
    public static final int metamap_country_ro;
    public static final int metamap_country_rs;
    public static final int metamap_country_ru;
    public static final int metamap_country_rw;
    public static final int metamap_country_sa;
    public static final int metamap_country_sb;
    public static final int metamap_country_sc;
    public static final int metamap_country_sd;
    public static final int metamap_country_se;
    public static final int metamap_country_sg;
    public static final int metamap_country_si;
    public static final int metamap_country_sk;
    public static final int metamap_country_sl;
    public static final int metamap_country_sm;
    public static final int metamap_country_sn;
    public static final int metamap_country_so;
    public static final int metamap_country_sr;
    public static final int metamap_country_ss;
    public static final int metamap_country_st;
    public static final int metamap_country_sv;
    public static final int metamap_country_sy;
    public static final int metamap_country_sz;
    public static final int metamap_country_tc;
    public static final int metamap_country_td;
    /**
     * metamap_country_tg is 2132018000, the first value in this block to reach a round thousand.
     * That is only a feature of the arithmetic and causes no change in behaviour.
     */
    public static final int metamap_country_tg;
    public static final int metamap_country_th;
    public static final int metamap_country_tj;
    public static final int metamap_country_tl;
    public static final int metamap_country_tm;
    public static final int metamap_country_tn;
    public static final int metamap_country_to;
    public static final int metamap_country_tr;
    public static final int metamap_country_tt;
    public static final int metamap_country_tv;
    public static final int metamap_country_tw;
    public static final int metamap_country_tz;
    public static final int metamap_country_ua;
    public static final int metamap_country_ug;
    public static final int metamap_country_us;
    public static final int metamap_country_uy;
    public static final int metamap_country_uz;
    public static final int metamap_country_va;
    public static final int metamap_country_vc;
    public static final int metamap_country_ve;
    public static final int metamap_country_vi;
    public static final int metamap_country_vn;
    public static final int metamap_country_vu;
    public static final int metamap_country_ws;
    /**
     * metamap_country_xk sits between ws (2132018023) and ye (2132018025) at 2132018024, in suffix
     * order like every other entry in the block.
     */
    public static final int metamap_country_xk;
    public static final int metamap_country_ye;
    public static final int metamap_country_yt;
    public static final int metamap_country_za;
    public static final int metamap_country_zm;
    public static final int metamap_country_zw;
    /**
     * The two cpf button fields are blank finals set to 2132018030 and 2132018031. The cpf dialog
     * fields that follow are inline compile-time constants from 2132018032 to 2132018036. The
     * cpf-related names therefore mix both kinds.
     */
    public static final int metamap_cpf_button_skip_submit;
    public static final int metamap_cpf_button_submit;
    public static final int metamap_cpf_dialog_button = 2132018032;
    public static final int metamap_cpf_dialog_description = 2132018033;
    public static final int metamap_cpf_dialog_title = 2132018034;
    public static final int metamap_cpf_error_label_title = 2132018035;
    public static final int metamap_cpf_requirement_description = 2132018036;
    /**
     * Four credit_check blank finals take 2132018037 to 2132018040. Uppercase P in Privacy_Notice
     * and Privacy_Policy sorts them before text_label. The final entry of the group, title_label,
     * is inline at 2132018041.
     */
    public static final int metamap_credit_check_Privacy_Notice;
    public static final int metamap_credit_check_Privacy_Policy;
    public static final int metamap_credit_check_text_label;
    public static final int metamap_credit_check_text_label_2;
    public static final int metamap_credit_check_title_label = 2132018041;
    /**
     * This is an inline constant at 2132018042. The name contains camelCase parts, and since
     * uppercase letters sort before lowercase, customInput comes before custom_input_title at
     * 2132018043.
     */
    public static final int metamap_customInput_taxpayerNumber_error_invalidCPF = 2132018042;
    public static final int metamap_custom_input_title;
    public static final int metamap_device_rooted;
    public static final int metamap_document_error_message_duplicate_input;
    public static final int metamap_document_photo_blurry_title = 2132018046;
    public static final int metamap_document_too_small_title = 2132018047;
    public static final int metamap_document_well_lit = 2132018048;
    public static final int metamap_does_photo_look_okay = 2132018049;
    public static final int metamap_does_the_video_look_okay = 2132018050;
    /**
     * The name is used exactly as spelled. Its value of 2132018051 is inline, so callers hold a
     * copied literal rather than a field reference.
     */
    public static final int metamap_dynamicinput_patter_match_error = 2132018051;
    public static final int metamap_e_sign_attach_document = 2132018052;
    public static final int metamap_e_sign_uploadDocument_massage = 2132018053;
    public static final int metamap_email_error_resend_locked;
    public static final int metamap_email_otp_verification_title = 2132018055;
    public static final int metamap_email_verification_label = 2132018056;
    public static final int metamap_email_verification_placeholder = 2132018057;
    public static final int metamap_email_verification_subtitle = 2132018058;
    public static final int metamap_email_verification_title = 2132018059;
    public static final int metamap_enable_location_desc;
    /**
     * The error fields that follow mix inline and static-block values. This one is inline at
     * 2132018061, while the next twenty-odd error_* fields are mostly blank finals, starting with
     * 2132018062.
     */
    public static final int metamap_error_attempts_to_enter_code_have_been_exhausted = 2132018061;
    public static final int metamap_error_desc_biometric_mask_detected;
    public static final int metamap_error_description_email_confirmation_code_too_many_attempts;
    public static final int metamap_error_description_email_resend_locked;
    public static final int metamap_error_description_invalid_email;
    public static final int metamap_error_description_too_many_resends;
    public static final int metamap_error_description_wrong_email_confirmation_code;
    public static final int metamap_error_heading_document_obstructed;
    public static final int metamap_error_heading_duplicate_document_upload_detected;
    /**
     * The base heading (2132018070) is a blank final, but its _custom variant on the next
     * declaration is an inline constant (2132018071). Code that switches on these numbers can use
     * the _custom one as a case label but not the base one.
     */
    public static final int metamap_error_heading_sdk_cooldown_user_block;
    public static final int metamap_error_heading_sdk_cooldown_user_block_custom = 2132018071;
    public static final int metamap_error_invalid_phone_number;
    public static final int metamap_error_message_document_obstructed;
    public static final int metamap_error_message_sdk_cooldown_user_block;
    /**
     * The message pair is set differently from the heading pair above it. Both
     * metamap_error_message_sdk_cooldown_user_block (2132018074) and its _custom variant
     * (2132018075) are blank finals assigned in the static block.
     */
    public static final int metamap_error_message_sdk_cooldown_user_block_custom;
    public static final int metamap_error_message_wrong_multi_custom_doc_file_format;
    public static final int metamap_error_pdf_transformation;
    public static final int metamap_error_title_biometric_mask_detected;
    /**
     * The title_* error fields from 2132018078 to 2132018083 line up name for name with the
     * description_* fields from 2132018062 to 2132018067. Matching pairs therefore differ by a
     * fixed 16, for example invalid_email at 2132018065 and 2132018081.
     */
    public static final int metamap_error_title_email_confirmation_code_too_many_attempts;
    public static final int metamap_error_title_email_resend_locked;
    public static final int metamap_error_title_invalid_email;
    public static final int metamap_error_title_too_many_resends;
    public static final int metamap_error_title_wrong_email_confirmation_code;
    public static final int metamap_error_too_small_image_title;
    /**
     * This inline constant, 2132018085, is followed by two face_not_detected blank finals at
     * 2132018086 and 2132018087. The numbers stay consecutive across the change of kind.
     */
    public static final int metamap_face_detection_title_label = 2132018085;
    public static final int metamap_face_not_detected_selfie_description;
    public static final int metamap_face_not_detected_selfie_error;
    public static final int metamap_grant_location_access;
    public static final int metamap_hardware_error_desc;
    public static final int metamap_hardware_error_heading;
    public static final int metamap_hint_email_submission_fragment = 2132018091;
    public static final int metamap_hint_type_here = 2132018092;
    /**
     * metamap_hour and metamap_hours are separate fields at 2132018093 and 2132018094. The
     * singular and plural forms are not linked in this class, so choosing between them is up to
     * the caller. The same holds for minute/minutes at 2132018350/2132018351, while
     * metamap_seconds at 2132018378 has no singular here.
     */
    public static final int metamap_hour;
    public static final int metamap_hours;
    public static final int metamap_how_to_record_the_video_selfie = 2132018095;
    public static final int metamap_invalid_email_error_message_email_submission_fragment = 2132018096;
    public static final int metamap_invalid_full_name_format = 2132018097;
    public static final int metamap_label_accept = 2132018098;
    public static final int metamap_label_agreement;
    /**
     * The label_* fields start near here and make up the largest group. They run up to
     * metamap_label_you_will_lose_all_uploaded_information at 2132018327, still interleaving
     * inline and static-block values.
     */
    public static final int metamap_label_ai_now_analyzing_selfie = 2132018100;
    public static final int metamap_label_ai_now_analyzing_video = 2132018101;
    /**
     * Uppercase C puts allCountries before allow_access: the compare at 'C' (67) against 'o' (111)
     * gives it 2132018102, ahead of allow_access at 2132018103.
     */
    public static final int metamap_label_allCountries;
    public static final int metamap_label_allow_access = 2132018103;
    public static final int metamap_label_allow_access_your_camera = 2132018104;
    public static final int metamap_label_allow_camera_access;
    public static final int metamap_label_allow_microphone_access;
    public static final int metamap_label_and = 2132018107;
    public static final int metamap_label_attachFile_title = 2132018108;
    public static final int metamap_label_attach_file;
    public static final int metamap_label_attempt_left;
    public static final int metamap_label_back_side;
    public static final int metamap_label_bank_statement;
    /**
     * Again uppercase sorts first: biometricVerification_title (2132018113) comes before
     * biometric_face_not_detected (2132018114) because 'V' precedes '_' in ASCII.
     */
    public static final int metamap_label_biometricVerification_title = 2132018113;
    public static final int metamap_label_biometric_face_not_detected;
    public static final int metamap_label_biometric_found_issues = 2132018115;
    public static final int metamap_label_biometric_step = 2132018116;
    public static final int metamap_label_cancel = 2132018117;
    public static final int metamap_label_cancel_button = 2132018118;
    public static final int metamap_label_cannot_access_camera = 2132018119;
    public static final int metamap_label_check_your_internet;
    public static final int metamap_label_choose = 2132018121;
    public static final int metamap_label_choose_your_language = 2132018122;
    public static final int metamap_label_close;
    public static final int metamap_label_completed_verification_welcome_back;
    public static final int metamap_label_confirm_selection = 2132018125;
    public static final int metamap_label_congrats = 2132018126;
    public static final int metamap_label_connection_slow = 2132018127;
    public static final int metamap_label_continue;
    public static final int metamap_label_continue_verification = 2132018129;
    public static final int metamap_label_country;
    public static final int metamap_label_country_mismatch_error_description = 2132018131;
    public static final int metamap_label_country_mismatch_error_title = 2132018132;
    public static final int metamap_label_did_not_look_at_camera = 2132018133;
    public static final int metamap_label_did_not_make_circles = 2132018134;
    public static final int metamap_label_did_you_make_circles = 2132018135;
    public static final int metamap_label_doc_face_not_detected = 2132018136;
    public static final int metamap_label_doc_omit_continue = 2132018137;
    public static final int metamap_label_doc_text_not_detected = 2132018138;
    public static final int metamap_label_document = 2132018139;
    /**
     * The document_*_error fields run from 2132018140 to 2132018155 and are mostly blank finals.
     * The exceptions are two inline constants at 2132018147 and 2132018152 and the inline
     * document_step at 2132018153, so this run cannot be treated as uniformly one kind.
     */
    public static final int metamap_label_document_badText_error_description;
    public static final int metamap_label_document_badText_error_title;
    public static final int metamap_label_document_blurryText_error_description;
    public static final int metamap_label_document_blurryText_error_title;
    public static final int metamap_label_document_countryMismatch_error_description;
    public static final int metamap_label_document_countryMismatch_error_title;
    public static final int metamap_label_document_cropped_description;
    /**
     * The description here is inline (2132018147), while its matching title on the next
     * declaration is a blank final (2132018148). The two members of a pair can therefore differ in
     * whether they are compile-time constants.
     */
    public static final int metamap_label_document_image_cropped_error_description = 2132018147;
    public static final int metamap_label_document_image_cropped_error_title;
    public static final int metamap_label_document_mrz_error_description;
    public static final int metamap_label_document_noFace_error_description;
    public static final int metamap_label_document_noFace_error_title;
    public static final int metamap_label_document_out_of_frame = 2132018152;
    public static final int metamap_label_document_step = 2132018153;
    public static final int metamap_label_document_typeMismatch_error_description;
    public static final int metamap_label_document_typeMismatch_error_title;
    public static final int metamap_label_done;
    public static final int metamap_label_drivers_license;
    public static final int metamap_label_email_submission_fragment = 2132018158;
    public static final int metamap_label_email_validation_action;
    public static final int metamap_label_enter_code = 2132018160;
    public static final int metamap_label_error_creds_title = 2132018161;
    /**
     * The two vl_noface fields and vl_timeout are blank finals at 2132018162 to 2132018164. They
     * sit between error_creds_title at 2132018161 and exit at 2132018165, both of which are
     * inline.
     */
    public static final int metamap_label_error_vl_noface;
    public static final int metamap_label_error_vl_noface_description;
    public static final int metamap_label_error_vl_timeout;
    public static final int metamap_label_exit = 2132018165;
    public static final int metamap_label_fetching_location = 2132018166;
    public static final int metamap_label_file_button = 2132018167;
    public static final int metamap_label_finish = 2132018168;
    public static final int metamap_label_front_side;
    public static final int metamap_label_full_name_placeholder = 2132018170;
    public static final int metamap_label_gallery;
    public static final int metamap_label_go_to_settings = 2132018172;
    public static final int metamap_label_how_does_video_look = 2132018173;
    public static final int metamap_label_i_confirm = 2132018174;
    /**
     * The ip_description and ip_title fields are blank finals at 2132018175 and 2132018177.
     * ip_description_optional is inline at 2132018176 between them, because "_optional" sorts
     * after "description" but before "title".
     */
    public static final int metamap_label_ip_description;
    public static final int metamap_label_ip_description_optional = 2132018176;
    public static final int metamap_label_ip_title;
    public static final int metamap_label_is_photo_clear = 2132018178;
    public static final int metamap_label_is_selfie_clear_and_not_blurry = 2132018179;
    public static final int metamap_label_large_image_error;
    public static final int metamap_label_loading_liveness_title = 2132018181;
    public static final int metamap_label_loading_your_verification = 2132018182;
    public static final int metamap_label_location_validation_action;
    public static final int metamap_label_make_circles_with_nose = 2132018184;
    public static final int metamap_label_make_sure_face_is_visible = 2132018185;
    public static final int metamap_label_make_sure_picture_is_clear = 2132018186;
    public static final int metamap_label_make_sure_you_own_id = 2132018187;
    public static final int metamap_label_national_id;
    public static final int metamap_label_next;
    public static final int metamap_label_no_internet_connection_title;
    public static final int metamap_label_no_retake = 2132018191;
    public static final int metamap_label_nodocument_error_description;
    public static final int metamap_label_nodocument_error_title;
    public static final int metamap_label_noface_descr_document_error;
    public static final int metamap_label_noface_document_error = 2132018195;
    public static final int metamap_label_notext_descr_document_error = 2132018196;
    public static final int metamap_label_notext_document_error = 2132018197;
    public static final int metamap_label_of = 2132018198;
    public static final int metamap_label_old_agreement = 2132018199;
    public static final int metamap_label_openPDF = 2132018200;
    public static final int metamap_label_or;
    public static final int metamap_label_otp_success;
    public static final int metamap_label_out_of_space_error_description;
    public static final int metamap_label_out_of_space_error_title;
    public static final int metamap_label_page = 2132018205;
    public static final int metamap_label_part_of_esign_liveness = 2132018206;
    /**
     * metamap_label_passport (2132018207) and metamap_label_national_id (2132018188) are blank
     * finals. metamap_label_drivers_license at 2132018157 is set the same way, so all three are
     * read from the field at run time.
     */
    public static final int metamap_label_passport;
    public static final int metamap_label_pdf_transformation_failed;
    public static final int metamap_label_photolibrary_button = 2132018209;
    public static final int metamap_label_physical_error_description;
    public static final int metamap_label_physical_error_title;
    public static final int metamap_label_please_confirm_documents_available = 2132018212;
    public static final int metamap_label_please_move_to_reachable_area = 2132018213;
    public static final int metamap_label_por_document_bills_descr = 2132018214;
    public static final int metamap_label_por_document_bills_title = 2132018215;
    public static final int metamap_label_por_document_contains_descr = 2132018216;
    public static final int metamap_label_por_document_contains_title = 2132018217;
    /**
     * This blank final at 2132018218 sits inside an otherwise inline run of por_* values from
     * 2132018214 to 2132018219.
     */
    public static final int metamap_label_por_document_validity;
    public static final int metamap_label_por_type_hint_title = 2132018219;
    public static final int metamap_label_position_your_face_in_center = 2132018220;
    public static final int metamap_label_poweredby = 2132018221;
    public static final int metamap_label_privacy_notice = 2132018222;
    public static final int metamap_label_proof_of_address;
    public static final int metamap_label_provide_following_documents = 2132018224;
    public static final int metamap_label_provide_one_of_these_documents = 2132018225;
    public static final int metamap_label_read_text_while_recording = 2132018226;
    public static final int metamap_label_record_a_short_selfie_video;
    public static final int metamap_label_record_video;
    public static final int metamap_label_repeat_biometric_test = 2132018229;
    public static final int metamap_label_resend = 2132018230;
    public static final int metamap_label_retry;
    public static final int metamap_label_search = 2132018232;
    public static final int metamap_label_select_country;
    public static final int metamap_label_select_country_of_document;
    public static final int metamap_label_select_document;
    /**
     * The name is used exactly as spelled. It and the smaller_then variant are blank finals at
     * 2132018236 and 2132018237.
     */
    public static final int metamap_label_select_image_larger_then;
    public static final int metamap_label_select_image_smaller_then;
    public static final int metamap_label_select_language = 2132018238;
    public static final int metamap_label_select_province;
    public static final int metamap_label_select_region = 2132018240;
    public static final int metamap_label_select_state_of_document;
    public static final int metamap_label_selected_country = 2132018242;
    public static final int metamap_label_selected_image_decoding_error;
    public static final int metamap_label_selfie = 2132018244;
    public static final int metamap_label_selfie_step_description = 2132018245;
    public static final int metamap_label_selfie_video_step = 2132018246;
    public static final int metamap_label_server_error_description;
    public static final int metamap_label_server_error_title = 2132018248;
    public static final int metamap_label_sign = 2132018249;
    public static final int metamap_label_signature_centerTitle;
    public static final int metamap_label_signature_description = 2132018251;
    public static final int metamap_label_signature_first_description = 2132018252;
    public static final int metamap_label_signature_name = 2132018253;
    public static final int metamap_label_signature_subtitle = 2132018254;
    public static final int metamap_label_signature_title;
    public static final int metamap_label_skip;
    public static final int metamap_label_skip_cutomDocument = 2132018257;
    public static final int metamap_label_small_image_error = 2132018258;
    /**
     * The sms_check fields interleave the two kinds: action, code_incorrect, noattemps and
     * resend_android are blank finals, while button, noattemps_subtitle, resend_button, sent and
     * title are inline. They run from 2132018259 to 2132018267.
     */
    public static final int metamap_label_sms_check_action;
    public static final int metamap_label_sms_check_button = 2132018260;
    public static final int metamap_label_sms_check_code_incorrect;
    public static final int metamap_label_sms_check_noattemps;
    public static final int metamap_label_sms_check_noattemps_subtitle = 2132018263;
    public static final int metamap_label_sms_check_resend_android;
    public static final int metamap_label_sms_check_resend_button = 2132018265;
    public static final int metamap_label_sms_check_sent = 2132018266;
    public static final int metamap_label_sms_check_title = 2132018267;
    public static final int metamap_label_something_went_wrong;
    public static final int metamap_label_start = 2132018269;
    public static final int metamap_label_stay_in_screen = 2132018270;
    public static final int metamap_label_step_can_take_little_longer = 2132018271;
    public static final int metamap_label_stop = 2132018272;
    public static final int metamap_label_suggested_countries;
    public static final int metamap_label_take_a_selfie;
    public static final int metamap_label_take_photo;
    public static final int metamap_label_tap_start_recording;
    public static final int metamap_label_thanks_for_verify = 2132018277;
    public static final int metamap_label_this_happened_because = 2132018278;
    public static final int metamap_label_timeout;
    public static final int metamap_label_to_get_verified_you_will_need_to = 2132018280;
    public static final int metamap_label_touch_signature_clear = 2132018281;
    public static final int metamap_label_touch_signature_message = 2132018282;
    public static final int metamap_label_touch_signature_sign = 2132018283;
    public static final int metamap_label_touch_signature_title = 2132018284;
    public static final int metamap_label_try_again;
    public static final int metamap_label_unexpected_error = 2132018286;
    public static final int metamap_label_unsaved_changes = 2132018287;
    public static final int metamap_label_unsupported_api = 2132018288;
    public static final int metamap_label_upload_photos_proving_your_identity;
    public static final int metamap_label_upload_successful = 2132018290;
    public static final int metamap_label_uploading = 2132018291;
    public static final int metamap_label_uploading_selfie = 2132018292;
    public static final int metamap_label_uploading_video = 2132018293;
    public static final int metamap_label_uploading_your = 2132018294;
    public static final int metamap_label_user_terms = 2132018295;
    public static final int metamap_label_user_terms_and_cond = 2132018296;
    /**
     * This blank final at 2132018297 comes after the inline user_terms (2132018295) and
     * user_terms_and_cond (2132018296). That is because "_and_cond" sorts before "_and_privacy".
     */
    public static final int metamap_label_user_terms_and_privacy_notice;
    public static final int metamap_label_utility_bill;
    public static final int metamap_label_verify_me;
    public static final int metamap_label_verify_your_identity = 2132018300;
    public static final int metamap_label_version_not_supported = 2132018301;
    public static final int metamap_label_video = 2132018302;
    public static final int metamap_label_video_agreement = 2132018303;
    public static final int metamap_label_video_is_clear = 2132018304;
    /**
     * The video_kyc_instruction fields 1 and 2 (2132018305, 2132018306) are label_* names. The
     * third one is a lable_* name further down at 2132018337, so the three numbers are not
     * contiguous.
     */
    public static final int metamap_label_video_kyc_instruction_1;
    public static final int metamap_label_video_kyc_instruction_2;
    public static final int metamap_label_video_step_another = 2132018307;
    public static final int metamap_label_video_step_description = 2132018308;
    public static final int metamap_label_voiceliveness_title;
    public static final int metamap_label_vpn_description;
    public static final int metamap_label_vpn_description_optional = 2132018311;
    public static final int metamap_label_vpn_title;
    /**
     * Six want_to_exit / want_to_leave fields are consecutive inline constants from 2132018313 to
     * 2132018318. They are the only uninterrupted inline run this long in this part of the label
     * group.
     */
    public static final int metamap_label_want_to_exit = 2132018313;
    public static final int metamap_label_want_to_exit_newmay = 2132018314;
    public static final int metamap_label_want_to_exit_no_document = 2132018315;
    public static final int metamap_label_want_to_exit_smth_else = 2132018316;
    public static final int metamap_label_want_to_exit_wont_upload = 2132018317;
    public static final int metamap_label_want_to_leave_verification = 2132018318;
    public static final int metamap_label_we_supported_these_languages = 2132018319;
    public static final int metamap_label_welcome_back;
    public static final int metamap_label_went_to_fast = 2132018321;
    public static final int metamap_label_yes_i_did_two_circles = 2132018322;
    public static final int metamap_label_yes_picture_is_clear = 2132018323;
    public static final int metamap_label_yes_selfie_is_clear = 2132018324;
    public static final int metamap_label_you_are_aggreed;
    public static final int metamap_label_you_are_done;
    public static final int metamap_label_you_will_lose_all_uploaded_information = 2132018327;
    /**
     * Names with the lable_ spelling sort after every label_ name because 'e' follows 'a' at that
     * position, so they start at 2132018328. The lebal_ name after them sorts later still, at
     * 2132018339.
     */
    public static final int metamap_lable_no_attempt_left;
    public static final int metamap_lable_ok;
    public static final int metamap_lable_open_setings_app = 2132018330;
    public static final int metamap_lable_proceed_verification = 2132018331;
    public static final int metamap_lable_select_locaiton_services = 2132018332;
    public static final int metamap_lable_select_privacy = 2132018333;
    public static final int metamap_lable_stable_GP_signal = 2132018334;
    public static final int metamap_lable_start_recording = 2132018335;
    public static final int metamap_lable_trun_on_location_services = 2132018336;
    public static final int metamap_lable_video_kyc_instruction_3;
    public static final int metamap_lable_wrong_code;
    /**
     * The name is used exactly as spelled. Its value is the blank final 2132018339.
     */
    public static final int metamap_lebal_completed_reusage;
    public static final int metamap_location_disabled_desc;
    public static final int metamap_location_disabled_desc_never_ask_again;
    /**
     * The location_* fields from 2132018342 to 2132018347 mix the two kinds. The fetch_timeout
     * pair and location_not_enabled are inline, and so are both service_off_popup_title variants.
     * intelligence_gps_dialog_message, at 2132018344, is a blank final.
     */
    public static final int metamap_location_fetch_timeout_error_screen_heading = 2132018342;
    public static final int metamap_location_fetch_timeout_error_screen_message = 2132018343;
    public static final int metamap_location_intelligence_gps_dialog_message;
    public static final int metamap_location_not_enabled = 2132018345;
    public static final int metamap_location_service_off_popup_title = 2132018346;
    public static final int metamap_location_service_off_popup_title_for_iPad = 2132018347;
    public static final int metamap_message_back_button_disabled;
    /**
     * The doubled metamap_ prefix is used as it stands. It sorts after
     * metamap_message_back_button_disabled because "mes" comes before "met", which gives it
     * 2132018349.
     */
    public static final int metamap_metamap_customInput_taxpayerNumber_placeholder = 2132018349;
    public static final int metamap_minute;
    public static final int metamap_minutes;
    public static final int metamap_multiple_face_description;
    public static final int metamap_multiple_faces_detected;
    public static final int metamap_no_face_detection_document_title = 2132018354;
    public static final int metamap_no_more_attempt_left_subtitle = 2132018355;
    public static final int metamap_no_more_attempt_left_title = 2132018356;
    public static final int metamap_no_retake = 2132018357;
    public static final int metamap_open_location_settings;
    public static final int metamap_otp_verification_subtitle;
    public static final int metamap_payroll_account_title = 2132018360;
    public static final int metamap_phone_otp_verification_title = 2132018361;
    public static final int metamap_phone_verification_label = 2132018362;
    public static final int metamap_phone_verification_placeholder = 2132018363;
    public static final int metamap_phone_verification_subtitle = 2132018364;
    public static final int metamap_phone_verification_title = 2132018365;
    public static final int metamap_please_allow_location_access;
    /**
     * This inline constant at 2132018367 is followed by a blank final at 2132018368. Later,
     * metamap_say_these_numbers_out_loud is also inline, at 2132018377.
     */
    public static final int metamap_please_pronounce_the_following_numbers = 2132018367;
    public static final int metamap_please_try_again;
    public static final int metamap_por_options_selector_hint = 2132018369;
    public static final int metamap_por_warning_label = 2132018370;
    public static final int metamap_position_your_face_video;
    public static final int metamap_primary_action_title_email_submission_fragment = 2132018372;
    public static final int metamap_proceed_without_location = 2132018373;
    public static final int metamap_reuse_document_incorrect_country_error_message;
    public static final int metamap_reuse_document_sidemismatch_error_heading;
    public static final int metamap_reuse_document_sidemismatch_error_message;
    public static final int metamap_say_these_numbers_out_loud = 2132018377;
    public static final int metamap_seconds;
    /**
     * The select_por hints are numbered by word, not by digit. The first, fourth and third hints
     * are inline (2132018379, 2132018380, 2132018383), and the two second_hint variants are blank
     * finals (2132018381, 2132018382). Name sorting puts the fourth hint ahead of the second.
     */
    public static final int metamap_select_por_first_hint = 2132018379;
    public static final int metamap_select_por_fourth_hint = 2132018380;
    public static final int metamap_select_por_second_hint_bank_statement;
    public static final int metamap_select_por_second_hint_utility_bill;
    public static final int metamap_select_por_third_hint = 2132018383;
    public static final int metamap_selfieVideoSteps_mobileStart_button;
    public static final int metamap_selfieVideoSteps_record_description = 2132018385;
    public static final int metamap_skip_back_alert_button_text;
    public static final int metamap_skip_back_alert_description;
    public static final int metamap_skip_step = 2132018388;
    public static final int metamap_slowly_make_two_circles_with_your_nose;
    public static final int metamap_something_wrong_socket_message;
    public static final int metamap_something_wrong_socket_title;
    public static final int metamap_start_recording_the_video_selfie = 2132018392;
    /**
     * The camera and microphone permission_denied subtitle and title fields are all blank finals
     * at 2132018393, 2132018399, 2132018402 and 2132018412. Inline custominput and email fields
     * fall between them.
     */
    public static final int metamap_subtitle_camera_permission_denied;
    public static final int metamap_subtitle_custominput_preview = 2132018394;
    public static final int metamap_subtitle_custominput_preview_back = 2132018395;
    public static final int metamap_subtitle_custominput_preview_front = 2132018396;
    public static final int metamap_subtitle_custominput_rational = 2132018397;
    public static final int metamap_subtitle_email_submission_fragment = 2132018398;
    public static final int metamap_subtitle_microphone_permission_denied;
    public static final int metamap_subtitle_prefix_email_verification;
    public static final int metamap_thankyou_providing_location;
    public static final int metamap_title_camera_permission_denied;
    public static final int metamap_title_custominput_back = 2132018403;
    public static final int metamap_title_custominput_front = 2132018404;
    public static final int metamap_title_custominput_preview_fullImage = 2132018405;
    public static final int metamap_title_email_submission_fragment = 2132018406;
    public static final int metamap_title_email_verification_fragment = 2132018407;
    /**
     * These eleven language title fields are all blank finals, from metamap_title_english at
     * 2132018408 to metamap_title_turkish at 2132018418. title_microphone_permission_denied, at
     * 2132018412, sorts into the middle of them.
     */
    public static final int metamap_title_english;
    public static final int metamap_title_french;
    public static final int metamap_title_german;
    public static final int metamap_title_italian;
    public static final int metamap_title_microphone_permission_denied;
    public static final int metamap_title_polish;
    public static final int metamap_title_portuguese;
    public static final int metamap_title_russian;
    public static final int metamap_title_spanish;
    public static final int metamap_title_thai;
    public static final int metamap_title_turkish;
    public static final int metamap_unexpected_error_document_title = 2132018419;
    public static final int metamap_uploading_your_video = 2132018420;
    public static final int metamap_when_done_press_the_stop_button = 2132018421;
    public static final int metamap_work_account_title = 2132018422;
    public static final int metamap_yes_upload = 2132018423;
    public static final int metamap_your_photo_is_being_uploaded = 2132018424;
    /**
     * This is the last and largest value in the sequence. Extending the sequence by one more field
     * would give 2132018426, and the int range leaves 2147483647 − 2132018425 = 15465222 values of
     * headroom above this one.
     */
    public static final int metamap_your_video_is_being_uploaded = 2132018425;

    static {
        // The static block runs once, when the class is initialized, and gives each of the 399
        // blank finals its value. Java requires every blank final to be definitely assigned
        // exactly once here, so leaving one out or assigning one twice is a compile error. Reading
        // only the inline constants does not trigger this block, because their values are already
        // copied into the caller.
        metamap_LivenessVoiceCapture_sayDigits = 2132017800;
        metamap_allow_locaiton_access = 2132017802;
        metamap_baseErrorScreen_fileMatchError_description = 2132017806;
        metamap_baseErrorScreen_fileMatchError_title = 2132017807;
        metamap_btn_close = 2132017808;
        metamap_button_open_camera = 2132017812;
        metamap_button_upload = 2132017814;
        metamap_can_proceed_verification = 2132017815;
        metamap_columbia_credit_check_text = 2132017817;
        metamap_could_not_access_location = 2132017819;
        // The 210 country assignments run in the same order as their declarations, from 2132017820
        // upward. The order of statements inside this block has no effect, because each one stores
        // an independent literal.
        metamap_country_ad = 2132017820;
        metamap_country_ae = 2132017821;
        metamap_country_af = 2132017822;
        metamap_country_ag = 2132017823;
        metamap_country_ai = 2132017824;
        metamap_country_al = 2132017825;
        metamap_country_am = 2132017826;
        metamap_country_ao = 2132017827;
        metamap_country_ar = 2132017828;
        metamap_country_as = 2132017829;
        metamap_country_at = 2132017830;
        metamap_country_au = 2132017831;
        metamap_country_aw = 2132017832;
        metamap_country_az = 2132017833;
        metamap_country_ba = 2132017834;
        metamap_country_bb = 2132017835;
        metamap_country_bd = 2132017836;
        metamap_country_be = 2132017837;
        metamap_country_bf = 2132017838;
        metamap_country_bg = 2132017839;
        metamap_country_bh = 2132017840;
        metamap_country_bi = 2132017841;
        metamap_country_bj = 2132017842;
        metamap_country_bm = 2132017843;
        metamap_country_bn = 2132017844;
        metamap_country_bo = 2132017845;
        metamap_country_br = 2132017846;
        metamap_country_bs = 2132017847;
        metamap_country_bt = 2132017848;
        metamap_country_bw = 2132017849;
        metamap_country_by = 2132017850;
        metamap_country_bz = 2132017851;
        metamap_country_ca = 2132017852;
        metamap_country_cd = 2132017853;
        metamap_country_cf = 2132017854;
        metamap_country_cg = 2132017855;
        metamap_country_ch = 2132017856;
        metamap_country_ci = 2132017857;
        metamap_country_cl = 2132017858;
        metamap_country_cm = 2132017859;
        metamap_country_cn = 2132017860;
        metamap_country_co = 2132017861;
        metamap_country_cr = 2132017862;
        metamap_country_cu = 2132017863;
        metamap_country_cv = 2132017864;
        metamap_country_cw = 2132017865;
        metamap_country_cy = 2132017866;
        metamap_country_cz = 2132017867;
        metamap_country_de = 2132017868;
        metamap_country_dj = 2132017869;
        metamap_country_dk = 2132017870;
        metamap_country_dm = 2132017871;
        metamap_country_do = 2132017872;
        metamap_country_dz = 2132017873;
        metamap_country_ec = 2132017874;
        metamap_country_ee = 2132017875;
        metamap_country_eg = 2132017876;
        metamap_country_er = 2132017877;
        metamap_country_es = 2132017878;
        metamap_country_et = 2132017879;
        metamap_country_fi = 2132017880;
        metamap_country_fj = 2132017881;
        metamap_country_fr = 2132017882;
        metamap_country_ga = 2132017883;
        metamap_country_gb = 2132017884;
        metamap_country_gd = 2132017885;
        metamap_country_ge = 2132017886;
        metamap_country_gh = 2132017887;
        metamap_country_gm = 2132017888;
        metamap_country_gn = 2132017889;
        metamap_country_gq = 2132017890;
        metamap_country_gr = 2132017891;
        metamap_country_gt = 2132017892;
        metamap_country_gu = 2132017893;
        metamap_country_gw = 2132017894;
        metamap_country_gy = 2132017895;
        metamap_country_hk = 2132017896;
        metamap_country_hn = 2132017897;
        metamap_country_hr = 2132017898;
        metamap_country_ht = 2132017899;
        metamap_country_hu = 2132017900;
        metamap_country_id = 2132017901;
        metamap_country_ie = 2132017902;
        metamap_country_il = 2132017903;
        metamap_country_in = 2132017904;
        metamap_country_iq = 2132017905;
        metamap_country_ir = 2132017906;
        metamap_country_is = 2132017907;
        metamap_country_it = 2132017908;
        metamap_country_jm = 2132017909;
        metamap_country_jo = 2132017910;
        metamap_country_jp = 2132017911;
        metamap_country_ke = 2132017912;
        metamap_country_kg = 2132017913;
        metamap_country_kh = 2132017914;
        metamap_country_ki = 2132017915;
        metamap_country_km = 2132017916;
        metamap_country_kn = 2132017917;
        metamap_country_kp = 2132017918;
        metamap_country_kr = 2132017919;
        metamap_country_kw = 2132017920;
        metamap_country_ky = 2132017921;
        metamap_country_kz = 2132017922;
        metamap_country_la = 2132017923;
        metamap_country_lb = 2132017924;
        metamap_country_lc = 2132017925;
        metamap_country_li = 2132017926;
        metamap_country_lk = 2132017927;
        metamap_country_lr = 2132017928;
        metamap_country_ls = 2132017929;
        metamap_country_lt = 2132017930;
        metamap_country_lu = 2132017931;
        metamap_country_lv = 2132017932;
        metamap_country_ly = 2132017933;
        metamap_country_ma = 2132017934;
        metamap_country_mc = 2132017935;
        metamap_country_md = 2132017936;
        metamap_country_me = 2132017937;
        metamap_country_mf = 2132017938;
        metamap_country_mg = 2132017939;
        metamap_country_mk = 2132017940;
        metamap_country_ml = 2132017941;
        metamap_country_mm = 2132017942;
        metamap_country_mn = 2132017943;
        metamap_country_mo = 2132017944;
        metamap_country_mp = 2132017945;
        metamap_country_mr = 2132017946;
        metamap_country_mt = 2132017947;
        metamap_country_mu = 2132017948;
        metamap_country_mv = 2132017949;
        metamap_country_mw = 2132017950;
        metamap_country_mx = 2132017951;
        metamap_country_my = 2132017952;
        metamap_country_mz = 2132017953;
        metamap_country_na = 2132017954;
        metamap_country_ne = 2132017955;
        metamap_country_ng = 2132017956;
        metamap_country_ni = 2132017957;
        metamap_country_nl = 2132017958;
        metamap_country_no = 2132017959;
        metamap_country_np = 2132017960;
        metamap_country_nr = 2132017961;
        metamap_country_nu = 2132017962;
        metamap_country_nz = 2132017963;
        metamap_country_om = 2132017964;
        metamap_country_pa = 2132017965;
        metamap_country_pe = 2132017966;
        metamap_country_pg = 2132017967;
        metamap_country_ph = 2132017968;
        metamap_country_pk = 2132017969;
        metamap_country_pl = 2132017970;
        metamap_country_pr = 2132017971;
        metamap_country_ps = 2132017972;
        metamap_country_pt = 2132017973;
        metamap_country_py = 2132017974;
        metamap_country_qa = 2132017975;
        metamap_country_ro = 2132017976;
        metamap_country_rs = 2132017977;
        metamap_country_ru = 2132017978;
        metamap_country_rw = 2132017979;
        metamap_country_sa = 2132017980;
        metamap_country_sb = 2132017981;
        metamap_country_sc = 2132017982;
        metamap_country_sd = 2132017983;
        metamap_country_se = 2132017984;
        metamap_country_sg = 2132017985;
        metamap_country_si = 2132017986;
        metamap_country_sk = 2132017987;
        metamap_country_sl = 2132017988;
        metamap_country_sm = 2132017989;
        metamap_country_sn = 2132017990;
        metamap_country_so = 2132017991;
        metamap_country_sr = 2132017992;
        metamap_country_ss = 2132017993;
        metamap_country_st = 2132017994;
        metamap_country_sv = 2132017995;
        metamap_country_sy = 2132017996;
        metamap_country_sz = 2132017997;
        metamap_country_tc = 2132017998;
        metamap_country_td = 2132017999;
        metamap_country_tg = 2132018000;
        metamap_country_th = 2132018001;
        metamap_country_tj = 2132018002;
        metamap_country_tl = 2132018003;
        metamap_country_tm = 2132018004;
        metamap_country_tn = 2132018005;
        metamap_country_to = 2132018006;
        metamap_country_tr = 2132018007;
        metamap_country_tt = 2132018008;
        metamap_country_tv = 2132018009;
        metamap_country_tw = 2132018010;
        metamap_country_tz = 2132018011;
        metamap_country_ua = 2132018012;
        metamap_country_ug = 2132018013;
        metamap_country_us = 2132018014;
        metamap_country_uy = 2132018015;
        metamap_country_uz = 2132018016;
        metamap_country_va = 2132018017;
        metamap_country_vc = 2132018018;
        metamap_country_ve = 2132018019;
        metamap_country_vi = 2132018020;
        metamap_country_vn = 2132018021;
        metamap_country_vu = 2132018022;
        metamap_country_ws = 2132018023;
        metamap_country_xk = 2132018024;
        metamap_country_ye = 2132018025;
        metamap_country_yt = 2132018026;
        metamap_country_za = 2132018027;
        metamap_country_zm = 2132018028;
        metamap_country_zw = 2132018029;
        // The assignments resume with the non-country blank finals. Gaps in the numbers between
        // statements, such as 2132018031 followed by 2132018037, are the inline constants declared
        // above, not missing values.
        metamap_cpf_button_skip_submit = 2132018030;
        metamap_cpf_button_submit = 2132018031;
        metamap_credit_check_Privacy_Notice = 2132018037;
        metamap_credit_check_Privacy_Policy = 2132018038;
        metamap_credit_check_text_label = 2132018039;
        metamap_credit_check_text_label_2 = 2132018040;
        metamap_custom_input_title = 2132018043;
        metamap_device_rooted = 2132018044;
        metamap_document_error_message_duplicate_input = 2132018045;
        metamap_email_error_resend_locked = 2132018054;
        metamap_enable_location_desc = 2132018060;
        metamap_error_desc_biometric_mask_detected = 2132018062;
        metamap_error_description_email_confirmation_code_too_many_attempts = 2132018063;
        metamap_error_description_email_resend_locked = 2132018064;
        metamap_error_description_invalid_email = 2132018065;
        metamap_error_description_too_many_resends = 2132018066;
        metamap_error_description_wrong_email_confirmation_code = 2132018067;
        metamap_error_heading_document_obstructed = 2132018068;
        metamap_error_heading_duplicate_document_upload_detected = 2132018069;
        // Here 2132018070 is assigned to the base heading, and the next statement jumps to
        // 2132018072. The 2132018071 between them belongs to the inline _custom heading.
        metamap_error_heading_sdk_cooldown_user_block = 2132018070;
        metamap_error_invalid_phone_number = 2132018072;
        metamap_error_message_document_obstructed = 2132018073;
        metamap_error_message_sdk_cooldown_user_block = 2132018074;
        metamap_error_message_sdk_cooldown_user_block_custom = 2132018075;
        metamap_error_message_wrong_multi_custom_doc_file_format = 2132018076;
        metamap_error_pdf_transformation = 2132018077;
        metamap_error_title_biometric_mask_detected = 2132018078;
        metamap_error_title_email_confirmation_code_too_many_attempts = 2132018079;
        metamap_error_title_email_resend_locked = 2132018080;
        metamap_error_title_invalid_email = 2132018081;
        metamap_error_title_too_many_resends = 2132018082;
        metamap_error_title_wrong_email_confirmation_code = 2132018083;
        metamap_error_too_small_image_title = 2132018084;
        metamap_face_not_detected_selfie_description = 2132018086;
        metamap_face_not_detected_selfie_error = 2132018087;
        metamap_grant_location_access = 2132018088;
        metamap_hardware_error_desc = 2132018089;
        metamap_hardware_error_heading = 2132018090;
        // hour and hours receive 2132018093 and 2132018094. Their blank-final status means a
        // caller cannot use them in a switch case label, unlike neighbouring inline values such as
        // 2132018092.
        metamap_hour = 2132018093;
        metamap_hours = 2132018094;
        metamap_label_agreement = 2132018099;
        metamap_label_allCountries = 2132018102;
        metamap_label_allow_camera_access = 2132018105;
        metamap_label_allow_microphone_access = 2132018106;
        metamap_label_attach_file = 2132018109;
        metamap_label_attempt_left = 2132018110;
        metamap_label_back_side = 2132018111;
        metamap_label_bank_statement = 2132018112;
        metamap_label_biometric_face_not_detected = 2132018114;
        metamap_label_check_your_internet = 2132018120;
        metamap_label_close = 2132018123;
        metamap_label_completed_verification_welcome_back = 2132018124;
        metamap_label_continue = 2132018128;
        metamap_label_country = 2132018130;
        // The document error assignments fill 2132018140 to 2132018155, skipping 2132018147,
        // 2132018152 and 2132018153, which are given inline at their declarations.
        metamap_label_document_badText_error_description = 2132018140;
        metamap_label_document_badText_error_title = 2132018141;
        metamap_label_document_blurryText_error_description = 2132018142;
        metamap_label_document_blurryText_error_title = 2132018143;
        metamap_label_document_countryMismatch_error_description = 2132018144;
        metamap_label_document_countryMismatch_error_title = 2132018145;
        metamap_label_document_cropped_description = 2132018146;
        metamap_label_document_image_cropped_error_title = 2132018148;
        metamap_label_document_mrz_error_description = 2132018149;
        metamap_label_document_noFace_error_description = 2132018150;
        metamap_label_document_noFace_error_title = 2132018151;
        metamap_label_document_typeMismatch_error_description = 2132018154;
        metamap_label_document_typeMismatch_error_title = 2132018155;
        metamap_label_done = 2132018156;
        metamap_label_drivers_license = 2132018157;
        metamap_label_email_validation_action = 2132018159;
        metamap_label_error_vl_noface = 2132018162;
        metamap_label_error_vl_noface_description = 2132018163;
        metamap_label_error_vl_timeout = 2132018164;
        metamap_label_front_side = 2132018169;
        metamap_label_gallery = 2132018171;
        metamap_label_ip_description = 2132018175;
        metamap_label_ip_title = 2132018177;
        metamap_label_large_image_error = 2132018180;
        metamap_label_location_validation_action = 2132018183;
        metamap_label_national_id = 2132018188;
        metamap_label_next = 2132018189;
        metamap_label_no_internet_connection_title = 2132018190;
        metamap_label_nodocument_error_description = 2132018192;
        metamap_label_nodocument_error_title = 2132018193;
        metamap_label_noface_descr_document_error = 2132018194;
        // Assignments continue in ascending order. 2132018201 to 2132018204 are consecutive here
        // because or, otp_success and both out_of_space fields are all blank finals.
        metamap_label_or = 2132018201;
        metamap_label_otp_success = 2132018202;
        metamap_label_out_of_space_error_description = 2132018203;
        metamap_label_out_of_space_error_title = 2132018204;
        metamap_label_passport = 2132018207;
        metamap_label_pdf_transformation_failed = 2132018208;
        metamap_label_physical_error_description = 2132018210;
        metamap_label_physical_error_title = 2132018211;
        metamap_label_por_document_validity = 2132018218;
        metamap_label_proof_of_address = 2132018223;
        metamap_label_record_a_short_selfie_video = 2132018227;
        metamap_label_record_video = 2132018228;
        metamap_label_retry = 2132018231;
        metamap_label_select_country = 2132018233;
        metamap_label_select_country_of_document = 2132018234;
        metamap_label_select_document = 2132018235;
        metamap_label_select_image_larger_then = 2132018236;
        metamap_label_select_image_smaller_then = 2132018237;
        metamap_label_select_province = 2132018239;
        metamap_label_select_state_of_document = 2132018241;
        metamap_label_selected_image_decoding_error = 2132018243;
        metamap_label_server_error_description = 2132018247;
        metamap_label_signature_centerTitle = 2132018250;
        metamap_label_signature_title = 2132018255;
        metamap_label_skip = 2132018256;
        // The sms_check assignments take 2132018259, 2132018261, 2132018262 and 2132018264. The
        // odd gaps match the inline sms_check fields declared in between.
        metamap_label_sms_check_action = 2132018259;
        metamap_label_sms_check_code_incorrect = 2132018261;
        metamap_label_sms_check_noattemps = 2132018262;
        metamap_label_sms_check_resend_android = 2132018264;
        metamap_label_something_went_wrong = 2132018268;
        metamap_label_suggested_countries = 2132018273;
        metamap_label_take_a_selfie = 2132018274;
        metamap_label_take_photo = 2132018275;
        metamap_label_tap_start_recording = 2132018276;
        metamap_label_timeout = 2132018279;
        metamap_label_try_again = 2132018285;
        metamap_label_upload_photos_proving_your_identity = 2132018289;
        metamap_label_user_terms_and_privacy_notice = 2132018297;
        metamap_label_utility_bill = 2132018298;
        metamap_label_verify_me = 2132018299;
        metamap_label_video_kyc_instruction_1 = 2132018305;
        metamap_label_video_kyc_instruction_2 = 2132018306;
        metamap_label_voiceliveness_title = 2132018309;
        metamap_label_vpn_description = 2132018310;
        metamap_label_vpn_title = 2132018312;
        metamap_label_welcome_back = 2132018320;
        metamap_label_you_are_aggreed = 2132018325;
        metamap_label_you_are_done = 2132018326;
        // The lable_ assignments come after every label_ assignment, mirroring the declaration
        // order, and start at 2132018328.
        metamap_lable_no_attempt_left = 2132018328;
        metamap_lable_ok = 2132018329;
        metamap_lable_video_kyc_instruction_3 = 2132018337;
        metamap_lable_wrong_code = 2132018338;
        metamap_lebal_completed_reusage = 2132018339;
        metamap_location_disabled_desc = 2132018340;
        metamap_location_disabled_desc_never_ask_again = 2132018341;
        metamap_location_intelligence_gps_dialog_message = 2132018344;
        metamap_message_back_button_disabled = 2132018348;
        // minute and minutes are assigned 2132018350 and 2132018351, and seconds gets 2132018378
        // further down. None of these three is a compile-time constant.
        metamap_minute = 2132018350;
        metamap_minutes = 2132018351;
        metamap_multiple_face_description = 2132018352;
        metamap_multiple_faces_detected = 2132018353;
        metamap_open_location_settings = 2132018358;
        metamap_otp_verification_subtitle = 2132018359;
        metamap_please_allow_location_access = 2132018366;
        metamap_please_try_again = 2132018368;
        metamap_position_your_face_video = 2132018371;
        metamap_reuse_document_incorrect_country_error_message = 2132018374;
        metamap_reuse_document_sidemismatch_error_heading = 2132018375;
        metamap_reuse_document_sidemismatch_error_message = 2132018376;
        metamap_seconds = 2132018378;
        // The two second_hint variants get 2132018381 and 2132018382. These values are bracketed
        // by the inline fourth hint (2132018380) and third hint (2132018383).
        metamap_select_por_second_hint_bank_statement = 2132018381;
        metamap_select_por_second_hint_utility_bill = 2132018382;
        metamap_selfieVideoSteps_mobileStart_button = 2132018384;
        metamap_skip_back_alert_button_text = 2132018386;
        metamap_skip_back_alert_description = 2132018387;
        metamap_slowly_make_two_circles_with_your_nose = 2132018389;
        metamap_something_wrong_socket_message = 2132018390;
        metamap_something_wrong_socket_title = 2132018391;
        metamap_subtitle_camera_permission_denied = 2132018393;
        metamap_subtitle_microphone_permission_denied = 2132018399;
        metamap_subtitle_prefix_email_verification = 2132018400;
        metamap_thankyou_providing_location = 2132018401;
        metamap_title_camera_permission_denied = 2132018402;
        // The eleven language titles are assigned 2132018408 to 2132018418. The sequence is broken
        // only once, at 2132018412, which belongs to title_microphone_permission_denied, and that
        // field is also assigned within this run.
        metamap_title_english = 2132018408;
        metamap_title_french = 2132018409;
        metamap_title_german = 2132018410;
        metamap_title_italian = 2132018411;
        metamap_title_microphone_permission_denied = 2132018412;
        metamap_title_polish = 2132018413;
        metamap_title_portuguese = 2132018414;
        metamap_title_russian = 2132018415;
        metamap_title_spanish = 2132018416;
        metamap_title_thai = 2132018417;
        // This last assignment, 2132018418, completes the static block. Once it returns, all 634
        // fields hold their final values, and the inline constants from 2132018419 to 2132018425
        // needed no assignment here.
        metamap_title_turkish = 2132018418;
    }
}
