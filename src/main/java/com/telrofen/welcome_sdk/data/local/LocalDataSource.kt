/*
 * Keeps the repository's onboarding state in three places. String properties and boolean flags go
 * to the user preferences and outlive the object. Configs, ID results and ID types live only in
 * this object's fields and start empty for each new instance. Faces, templates and feature flags
 * go to the Room DAOs, where writes start on the io scheduler and return before they finish.
 * dispatch reaches a subset of these members by number.
 */
package com.telrofen.welcome_sdk.data.local

import android.app.Application
import android.content.SharedPreferences
import com.telrofen.welcome_sdk.CommonConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * What the repository keeps on the device: the onboarding's values in the user preferences (each under its
 * member's name), faces, templates and feature flags in [WelcomeDatabase], the objects of the running
 * session in memory, and the SDK's folders under the app's files.
 */
class LocalDataSource(
    private val application: Application,
    private val preferences: SharedPreferences,
    private val database: WelcomeDatabase,
) {
    /**
     * Each delegated property is a nullable String stored under its own property name, so
     * firstName uses the key "firstName". Renaming a property changes its key, and values saved
     * under the old name are no longer read.
     */
    var address by stored()
    var birthDate by stored()
    var birthDateSecondId by stored()
    var city by stored()
    var cic by stored()
    var curp by stored()
    var currentLocation by stored()
    var customerToken by stored()
    var customerUUID by stored()
    var documentNumber by stored()
    var documentNumberSecondId by stored()
    var expireAt by stored()
    var expireAtSecondId by stored()
    var externalCustomerId by stored()
    var externalId by stored()
    var firstName by stored()
    var fullName by stored()
    var fullNameSecondId by stored()
    var gender by stored()
    var givenNameMrz by stored()
    var houseNumber by stored()
    var idCic by stored()
    var interviewCode by stored()
    var interviewSessionId by stored()
    var interviewToken by stored()
    var issuingCountry by stored()
    var lastName by stored()
    var lastNameMrz by stored()
    var middleName by stored()
    var modelAndLibsPath by stored()
    var poaCity by stored()
    var poaPostalCode by stored()
    var poaState by stored()
    var poaStreet by stored()
    var postalCode by stored()
    var state by stored()
    var street by stored()

    /**
     * These are held in memory only and are never written to the preferences. A new instance reads
     * them as null until they are persisted again.
     */
    private var commonConfig: CommonConfig? = null
    private var serverConfig: ResponseOnboardingStart? = null
    private var sessionConfig: SessionConfig? = null
    private var idFrontResult: IdScanResult? = null
    private var idBackResult: IdScanResult? = null
    /**
     * Holds one ID type per category. Persisting another type for the same category replaces the
     * earlier one, and a category never set reads as null.
     */
    private val idTypes = HashMap<IdCategory, IdScan.IdType>()
    private var nfcIdType: IdScan.IdType? = null

    /**
     * The token and interview id are forwarded to OnboardingLocalDataSource, not kept in this
     * object's preferences or fields.
     */
    fun getToken(): String? = OnboardingLocalDataSource.getToken()

    fun setToken(token: String?) = OnboardingLocalDataSource.setToken(token)

    fun getInterviewId(): String? = OnboardingLocalDataSource.getInterviewId()

    fun setInterviewId(interviewId: String?) = OnboardingLocalDataSource.setInterviewId(interviewId)

    /**
     * Each flag reads false until it is first persisted. The key string here must match the one
     * its persist method passes to putBoolean.
     */
    fun isEnabledRotationOnRetakeScreen() = preferences.getBoolean("enableRotationOnRetakeScreen", false)

    fun persistEnableRotationOnRetakeScreen(enabled: Boolean) = putBoolean("enableRotationOnRetakeScreen", enabled)

    fun isExternalTokenUsed() = preferences.getBoolean("externalTokenUsed", false)

    fun persistExternalTokenUsage(used: Boolean) = putBoolean("externalTokenUsed", used)

    fun isProcessNfcData() = preferences.getBoolean("processNfcData", false)

    fun persistProcessNfcData(processNfcData: Boolean) = putBoolean("processNfcData", processNfcData)

    fun isShowNfcSymbolConfirmationScreen() = preferences.getBoolean("showNfcSymbolConfirmationScreen", false)

    fun persistShowNfcSymbolConfirmationScreen(show: Boolean) = putBoolean("showNfcSymbolConfirmationScreen", show)

    fun isShowRetakeScreenForAutoCapture() = preferences.getBoolean("showRetakeScreenForAutoCapture", false)

    fun persistShowRetakeScreenForAutoCapture(show: Boolean) = putBoolean("showRetakeScreenForAutoCapture", show)

    fun isShowRetakeScreenForManualCapture() = preferences.getBoolean("showRetakeScreenForManualCapture", false)

    fun persistShowRetakeScreenForManualCapture(show: Boolean) = putBoolean("showRetakeScreenForManualCapture", show)

    fun getPersistedCommonConfig() = commonConfig

    fun persistCommonConfig(config: CommonConfig?) {
        commonConfig = config
    }

    fun getPersistedServerConfig() = serverConfig

    fun persistServerConfig(config: ResponseOnboardingStart?) {
        serverConfig = config
    }

    fun getPersistedSessionConfig() = sessionConfig

    fun persistSessionConfig(config: SessionConfig?) {
        sessionConfig = config
    }

    fun getIdFrontResult() = idFrontResult

    fun persistIdFrontResult(result: IdScanResult?) {
        idFrontResult = result
    }

    fun getIdBackResult() = idBackResult

    fun persistIdBackResult(result: IdScanResult?) {
        idBackResult = result
    }

    fun getIdType(idCategory: IdCategory): IdScan.IdType? = idTypes[idCategory]

    fun persistIdType(type: IdScan.IdType, idCategory: IdCategory) {
        idTypes[idCategory] = type
    }

    fun getNfcIdType() = nfcIdType

    fun persistNfcIdType(type: IdScan.IdType?) {
        nfcIdType = type
    }

    /**
     * Emits the stored rows as a name-to-enabled map, so a row ("X", true) gives {X=true}. No rows
     * give an empty map.
     */
    fun getPersistedFeatureConfig(): Single<Map<String, Boolean>> =
        database.featureConfigDao().getAll().map { configs -> configs.associate { it.name to it.enabled } }

    fun persistFeatureConfig(features: Map<String, Boolean>) {
        val dao = database.featureConfigDao()
        // Replaces the whole set. The inserts start only after deleteAll completes and then run
        // one after another through concat. Names missing from features are therefore gone
        // afterwards, and an empty map just clears the table. The call returns before the work
        // runs.
        dao.deleteAll()
            .andThen(Single.concat(features.map { (name, enabled) -> dao.insert(FeatureConfig(name, enabled)) }).ignoreElements())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * These reads are not scheduled here; the thread that runs them is chosen by whoever
     * subscribes.
     */
    fun getFaces(): Maybe<MutableList<FaceInfo>> = database.faceInfoDao().getFaceInfos()

    fun getFacesByCustomerId(customerId: String): Maybe<MutableList<FaceInfo>> =
        database.faceInfoDao().getFaceInfosByCustomerId(customerId)

    fun setFaces(faces: MutableList<FaceInfo>) {
        val dao = database.faceInfoDao()
        // andThen makes the insert wait for the delete, so afterwards only the given faces remain.
        // Callers are not told when the work is done.
        dao.deleteFaceInfos().andThen(dao.setFaceInfos(faces)).subscribeOn(Schedulers.io()).subscribe()
    }

    fun addFace(face: FaceInfo) {
        // The write starts on the io scheduler and returns at once, so a getFaces call right after
        // may not see the change yet.
        database.faceInfoDao().addFaceInfo(face).subscribeOn(Schedulers.io()).subscribe()
    }

    fun removeFace(id: String) {
        database.faceInfoDao().removeFaceInfo(id).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Unlike the other database calls, these template reads are synchronous and return the DAO's
     * result directly.
     */
    fun getAllTemplates(): List<TemplateModel> = database.templateModelDao().getAll()

    fun getTemplate(): TemplateModel? = database.templateModelDao().getTemplate()

    fun getDownloadsDirectory() = directory("downloads")

    fun getImagesDirectory() = directory("images")

    fun getInternalImagesDirectory() = directory("internal_images")

    fun getScreenRecordingsDirectory() = directory("screen_recordings")

    /**
     * Each call creates the named folder under filesDir if it is missing; for example,
     * getImagesDirectory gives filesDir/images.
     */
    private fun directory(name: String) = File(application.filesDir, name).apply { mkdirs() }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value.
     */
    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    private fun stored() = object : ReadWriteProperty<LocalDataSource, String?> {
        override fun getValue(thisRef: LocalDataSource, property: KProperty<*>): String? =
            preferences.getString(property.name, null)

        override fun setValue(thisRef: LocalDataSource, property: KProperty<*>, value: String?) =
            preferences.edit().putString(property.name, value).apply()
    }

    companion object {
        /**
         * The repository's indexed calls: the sum of the two keys picks the member, args[0] is the
         * source and args[1] the value, if any.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // args[0] must be a LocalDataSource. For setter cases, args[1] must have the type cast
            // below, with null allowed where the cast is nullable. Any other type throws
            // ClassCastException, and a setter case given a one-element array throws an index
            // error.
            val source = args[0] as LocalDataSource
            // Only the sum matters, so first=3, second=4 and first=0, second=7 both reach case 7
            // and set customerUUID to args[1]. Getter cases return the stored value, setter and
            // persist cases return Unit, and a sum with no case, such as 10, returns null.
            return when (first + second) {
                0 -> source.persistServerConfig(args[1] as ResponseOnboardingStart?)
                1 -> source.externalId
                // A bound property reference's set goes through the same preferences delegate as a
                // plain assignment.
                2 -> source::expireAtSecondId.set(args[1] as String?)
                3 -> source.modelAndLibsPath
                4 -> source::middleName.set(args[1] as String?)
                5 -> source::givenNameMrz.set(args[1] as String?)
                6 -> source.customerUUID
                7 -> source::customerUUID.set(args[1] as String?)
                8 -> source.getNfcIdType()
                9 -> source.interviewCode
                11 -> source.persistShowNfcSymbolConfirmationScreen(args[1] as Boolean)
                14 -> source::postalCode.set(args[1] as String?)
                15 -> source.houseNumber
                16 -> source::curp.set(args[1] as String?)
                17 -> source::issuingCountry.set(args[1] as String?)
                18 -> source.idCic
                19 -> source.address
                21 -> source.persistExternalTokenUsage(args[1] as Boolean)
                25 -> source.interviewSessionId
                26 -> source::city.set(args[1] as String?)
                27 -> source::lastNameMrz.set(args[1] as String?)
                // Reads the in-memory map, so it gives null for any category not persisted in this
                // instance.
                28 -> source.getIdType(args[1] as IdCategory)
                else -> null
            }
        }
    }
}
