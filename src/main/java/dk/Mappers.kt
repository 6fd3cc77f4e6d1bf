/*
 * Converts the socket's join-room, countries, reusage and input-processed responses into the
 * models the screens read. Each mapper is a stateless object with one function. The flow mapper
 * picks each step's model from the step's "id", and it needs the appearance data that
 * AppearanceDataMapper builds from the same response. Colours and error kinds fall back to the
 * SDK's own values when the response omits them or names nothing known.
 */
package dk

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.ColorResourceIds
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.PrsProduct
import com.bravirex.sdk_components.common.models.clean.ReusageData
import com.bravirex.sdk_components.common.models.clean.SdkConfig
import com.bravirex.sdk_components.common.models.clean.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.ElectronicSignatureResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.ConsentDetailsResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.PrsProductResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.SdkConfigResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.WebContainerConfigResponse
import com.bravirex.sdk_components.common.models.socket.response.reusage.ReusageDataResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/*
 * The mappers from the socket's answers to the models the screens read.
 */

internal object VerificationFlowMapper {
    /**
     * Steps keep the response's order. getValue throws NoSuchElementException when a step has no
     * "id", and jsonPrimitive throws when the id is not a primitive, so one malformed step fails
     * the whole mapping.
     */
    fun mapVerificationFlow(response: VerificationFlowResponse, json: Json, appearanceData: AppearanceData) =
        VerificationFlow(
            response.id,
            response.steps.map { step ->
                when (val id = step.getValue("id").jsonPrimitive.content) {
                    ConsentVerificationStep.ID -> ConsentVerificationStep(id)
                    // A missing flowData gives a default LocationIntelligenceFlowData, never null.
                    LocationIntelligenceStep.ID -> LocationIntelligenceStep(
                        id, step["flowData"]?.let { json.decodeFromJsonElement<LocationIntelligenceFlowData>(it) }
                            ?: LocationIntelligenceFlowData()
                    )
                    // The whole step object is decoded as an ElectronicSignatureResponse. With
                    // kotlinx.serialization, keys that class doesn't declare decode only if this
                    // Json instance ignores unknown keys.
                    ESignVerificationStep.ID -> json.decodeFromJsonElement<ElectronicSignatureResponse>(step).let { eSign ->
                        val templates = eSign.electronicSignatureTemplatesResponse
                        // Documents follow the template's order list: each id picks the document
                        // with that id. Ids with no matching document are dropped, and documents
                        // not listed are left out. For example, order [b, a, x] with documents a
                        // and b gives [b, a]. A null template gives an empty list.
                        ESignVerificationStep(
                            id,
                            templates?.order.orEmpty().mapNotNull { docId -> templates?.documents?.find { it.id == docId } },
                            eSign.acceptanceCriteria
                        )
                    }
                    // Each entry of "documents" must be a JSON primitive, and its content goes to
                    // Document.of. A missing array gives no documents, and a missing "consent"
                    // gives null.
                    DocumentVerificationStep.ID -> DocumentVerificationStep(
                        id, step["documents"]?.jsonArray.orEmpty().map { Document.of(it.jsonPrimitive.content) },
                        step["consent"]?.let { json.decodeFromJsonElement<ConsentDetailsResponse>(it) }
                    )
                    else -> VerificationStep(id)
                }
            },
            appearanceData
        )
}

/**
 * A colour the flow names (as "#RRGGBB") replaces the SDK's own.
 */
internal object AppearanceDataMapper {
    /**
     * Properties whose name or value is null are skipped. When a name appears twice, toMap keeps
     * the later value.
     */
    fun mapAppearanceData(response: VerificationFlowResponse, application: Application): AppearanceData {
        val properties = response.appearance?.appearancePropertiesResponse.orEmpty()
            .mapNotNull { property -> property.name?.let { name -> property.value?.let { name to it } } }
            .toMap()
        // A value Color.parseColor can't read throws IllegalArgumentException here, and nothing
        // catches it, so the mapping fails. An absent name uses the SDK colour resource instead.
        fun color(name: String, default: Int) =
            properties[name]?.let(Color::parseColor) ?: ContextCompat.getColor(application, default)
        // primaryColor and mainAccentColor share one default resource. showPoweredBy is true when
        // the appearance block or its flag is absent. logoUrl comes from the same property map,
        // under "logo".
        return AppearanceData(
            primaryColor = color("primaryColor", ColorResourceIds.metamap_appearance_accent_color),
            mainAccentColor = color("mainAccentColor", ColorResourceIds.metamap_appearance_accent_color),
            textColor = color("textColor", ColorResourceIds.metamap_appearance_body_text_color),
            titleColor = color("titleColor", ColorResourceIds.metamap_appearance_title_text_color),
            dividerColor = color("dividerColor", ColorResourceIds.metamap_appearance_line_color),
            showPoweredBy = response.appearance?.shouldDisplayedPoweredByMetamap ?: true,
            logoUrl = properties["logo"]
        )
    }
}

internal object InputMapper {
    /**
     * A missing status or inputData stays null, and a missing optional flag counts as false
     * (required).
     */
    fun mapInputs(inputs: List<InputResponse>, json: Json) = inputs.map {
        Input(
            id = it.id,
            status = it.status?.let(Input::Status),
            data = it.inputData?.let { data -> Input.Data(data.countryCode) },
            optional = it.optional ?: false
        )
    }
}

internal object SdkConfigMapper {
    fun mapSdkConfig(response: SdkConfigResponse) = SdkConfig(response.privacyPolicyUrl)
}

internal object PrsProductMapper {
    fun mapProducts(products: List<PrsProductResponse>) = products.map { PrsProduct(it.id, it.stepIds) }
}

internal object WebContainerConfigMapper {
    fun mapWebContainerConfigs(configs: List<WebContainerConfigResponse>) =
        configs.map { WebContainerConfig(it.stepId, it.url) }
}

internal object CountryMapper {
    fun mapCountries(countries: List<CountryResponse>) = countries.map { Country(it.code, it.name, it.dialingCode) }
}

internal object ReusageDataMapper {
    fun mapReusageData(response: ReusageDataResponse, json: Json) = ReusageData(response.inputs)
}

/**
 * A processed input without an error passed; an error named like a known kind keeps its kind.
 */
internal object ErrorMapper {
    /**
     * Returns null when the response has no eventError, which means the input passed. The error
     * name must equal a MediaVerificationError constant name exactly, case included. Any other
     * name, such as "FOO", gives OTHER with the response's message.
     */
    fun mapError(response: InputProcessedResponse, json: Json): VerificationError? =
        response.eventError?.let { error ->
            VerificationError(
                MediaVerificationError.values().find { it.name == error.name } ?: MediaVerificationError.OTHER,
                error.message
            )
        }
}
