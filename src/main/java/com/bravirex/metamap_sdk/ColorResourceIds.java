/*
 * Maps colour names to integer identifiers for an appearance palette (accent, background, text,
 * border and status colours), fixed shades such as black, white and greys, and colours for
 * shimmer, pen and capture frames. The 42 values run without gaps from 2131100381 to 2131100422,
 * each one more than the field declared before it, so a name's place in the list fixes its value.
 */
package com.bravirex.metamap_sdk;

public final class ColorResourceIds {
    /**
     * The thirteen appearance fields and several later ones are blank finals set in the static
     * block, so other classes read them at run time. Inline-initialised fields such as
     * metamap_black are compile-time constants, and their values are copied into calling classes
     * when those classes are compiled.
     */
    public static final int metamap_appearance_accent_color;
    public static final int metamap_appearance_background_alt;
    public static final int metamap_appearance_background_color;
    public static final int metamap_appearance_body_text_color;
    public static final int metamap_appearance_border_color;
    public static final int metamap_appearance_error_color;
    public static final int metamap_appearance_label_text_color;
    public static final int metamap_appearance_line_color;
    public static final int metamap_appearance_spinner_color;
    public static final int metamap_appearance_subtitle_text_color;
    public static final int metamap_appearance_success_color;
    public static final int metamap_appearance_title_text_color;
    public static final int metamap_appearance_warning_color;
    /**
     * Dark and light background variants are neighbours at 2131100394 and 2131100395, and nothing
     * in this class chooses between them.
     */
    public static final int metamap_background_color_dark = 2131100394;
    public static final int metamap_background_color_light = 2131100395;
    public static final int metamap_black = 2131100396;
    public static final int metamap_blue;
    public static final int metamap_color_accent = 2131100398;
    public static final int metamap_color_disabled = 2131100399;
    public static final int metamap_color_red;
    public static final int metamap_color_selected = 2131100401;
    public static final int metamap_cpf_et_hint_color = 2131100402;
    public static final int metamap_darkGray = 2131100403;
    public static final int metamap_dark_grey = 2131100404;
    public static final int metamap_dark_grey_with_transparency = 2131100405;
    public static final int metamap_divider_color;
    public static final int metamap_green_text;
    public static final int metamap_grey_with_alfa = 2131100408;
    public static final int metamap_input_hint = 2131100409;
    public static final int metamap_input_label = 2131100410;
    public static final int metamap_pen_royal_blue;
    public static final int metamap_primary_text;
    public static final int metamap_primary_text_inverse;
    public static final int metamap_secondary_text;
    public static final int metamap_shimmer;
    public static final int metamap_shimmer_background;
    public static final int metamap_smart_capture;
    public static final int metamap_smart_capture_border;
    public static final int metamap_tint_color = 2131100419;
    public static final int metamap_view_element;
    public static final int metamap_white;
    public static final int metamap_white_transparent = 2131100422;

    static {
        metamap_appearance_accent_color = 2131100381;
        metamap_appearance_background_alt = 2131100382;
        metamap_appearance_background_color = 2131100383;
        metamap_appearance_body_text_color = 2131100384;
        metamap_appearance_border_color = 2131100385;
        metamap_appearance_error_color = 2131100386;
        metamap_appearance_label_text_color = 2131100387;
        metamap_appearance_line_color = 2131100388;
        metamap_appearance_spinner_color = 2131100389;
        metamap_appearance_subtitle_text_color = 2131100390;
        metamap_appearance_success_color = 2131100391;
        metamap_appearance_title_text_color = 2131100392;
        // The warning colour ends the appearance group at 2131100393, directly before
        // metamap_background_color_dark at 2131100394.
        metamap_appearance_warning_color = 2131100393;
        metamap_blue = 2131100397;
        metamap_color_red = 2131100400;
        metamap_divider_color = 2131100406;
        metamap_green_text = 2131100407;
        metamap_pen_royal_blue = 2131100411;
        metamap_primary_text = 2131100412;
        metamap_primary_text_inverse = 2131100413;
        metamap_secondary_text = 2131100414;
        metamap_shimmer = 2131100415;
        metamap_shimmer_background = 2131100416;
        metamap_smart_capture = 2131100417;
        metamap_smart_capture_border = 2131100418;
        metamap_view_element = 2131100420;
        metamap_white = 2131100421;
    }
}
