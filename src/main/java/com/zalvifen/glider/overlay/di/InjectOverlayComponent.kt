/*
 * Supplies the overlay's auth, repository and bridge objects by overriding OverlayComponent's
 * properties with getters that assemble them from a config store, token stores and the auth API.
 * Each property is a getter rather than a stored value, so every read runs its constructors again
 * instead of returning a shared instance. The repository's chat API, auth bootstrap and auth
 * client each come from separate getter calls.
 */
package com.zalvifen.glider.overlay.di

import com.zalvifen.glider.overlay.cs.data.AuthBootstrap
import com.zalvifen.glider.overlay.cs.data.CsBridgeInstaller
import com.zalvifen.glider.overlay.cs.data.CsRepository
import com.zalvifen.glider.overlay.cs.data.CsRepositoryImpl
import com.zalvifen.glider.overlay.cs.data.net.AuthHttpClient
import com.zalvifen.glider.overlay.cs.data.net.CsAuthApi
import com.zalvifen.glider.overlay.cs.data.net.CsChatApi
import com.zalvifen.glider.overlay.cs.data.net.CsConfigStore
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import kotlin.reflect.KClass

class InjectOverlayComponent : OverlayComponent() {
    /**
     * Each read constructs a new CsConfigStore, so objects built in different reads hold different
     * store instances.
     */
    override val csConfigStore: CsConfigStore
        get() = CsConfigStore()

    private val authHttpClient: AuthHttpClient
        get() = provideAuthClient(csConfigStore)
    private val csAuthApi: CsAuthApi
        get() = CsAuthApi(authHttpClient, csConfigStore)

    override val authBootstrap: AuthBootstrap
        get() = AuthBootstrap(csAuthApi, TokenStore(), csConfigStore)

    override val csRepository: CsRepository
        get() {
            // The data client is handed its own new TokenStore, separate from the one the
            // authBootstrap getter constructs.
            val dataClient = provideDataClient(csConfigStore, TokenStore(), csAuthApi)
            return bindCsRepository(
                CsRepositoryImpl(
                    chatApi = CsChatApi(dataClient, csConfigStore),
                    authBootstrap = authBootstrap,
                    authClientHolder = authHttpClient,
                ),
            )
        }

    override val bridgeInstaller: CsBridgeInstaller
        get() = CsBridgeInstaller(csConfigStore)
}

/** What kotlin-inject's generated `create()` would return: the hand-written component. */
fun KClass<OverlayComponent>.create(): OverlayComponent = InjectOverlayComponent()

/** The process-wide component ([overlayComponent]). */
fun getOverlayComponent(): OverlayComponent = overlayComponent
