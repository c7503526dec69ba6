package com.galvezo.invoice.main.model

/**
 * The user's default template look: template, colours, font, logo class and whether the business
 * details are shown.
 */
data class DefaultTemplateSettingModel(
    var template_id: Int = 0,
    var colour: ColourModel = ColourModel("", "", 0),
    var font: FontModel = FontModel(),
    var logo_class: String = "",
    var show_business_info: Boolean = false
) {
    data class FontModel(
        var font_family: String = ""
    )
}
