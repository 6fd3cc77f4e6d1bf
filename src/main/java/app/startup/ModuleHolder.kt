/*
 * Holds the process-wide tools, API, app and repository modules, built by init and read through
 * the getters. init builds them in dependency order: tools with the shared lock first, then API,
 * app and repository, each receiving the modules built before it. Reading a getter before init
 * throws UninitializedPropertyAccessException, because the backing fields are lateinit.
 */
package app.startup

import android.app.Application
import com.bravirex.sdk_components.di.ApiModuleImpl
import com.bravirex.sdk_components.di.AppModuleImpl
import com.bravirex.sdk_components.di.RepoModuleImpl
import com.bravirex.sdk_components.di.ToolsModuleImpl
import prefetch.SharedLock
import modules.ApiModule
import modules.AppModule
import modules.RepoModule
import modules.ToolsModule

internal object ModuleHolder {

    @Volatile
    private lateinit var _toolsModule: ToolsModule
    @Volatile
    private lateinit var _apiModule: ApiModule
    @Volatile
    private lateinit var _repoModule: RepoModule
    @Volatile
    private lateinit var _appModule: AppModule

    private val sharedLock = SharedLock()

    val apiModule: ApiModule
        get() = _apiModule

    val appModule: AppModule
        get() = _appModule

    val repoModule: RepoModule
        get() = _repoModule

    val toolsModule: ToolsModule
        get() = _toolsModule

    fun init(application: Application) {
        _toolsModule = ToolsModuleImpl(application, sharedLock)
        _apiModule =
            ApiModuleImpl(application, _toolsModule)
        _appModule =
            AppModuleImpl(application, _toolsModule, _apiModule)
        _repoModule = RepoModuleImpl(
            application, _toolsModule,
            _appModule, _apiModule
        )
    }

}
