/* Back-end stand-in: the endpoints of the app's ConfigApi (com.quararen.base.service.appconfig). */
package com.tt.voice.backend;

import java.util.ArrayList;

final class ConfigEndpoints {

    static void register(Backend backend) {
        // GET on the domain root (ConfigApi.getDevelopByUrl, @NoEncryption): the develop info
        backend.plain("", (params, state) -> state.develop);

        // ConfigApi.getAdverts(type): type 1 is the splash screen
        backend.on("draw2007/flash_screen", (params, state) ->
                "1".equals(params.get("type")) ? state.splashAdverts() : new ArrayList<>());

        // ConfigApi.getPrivacyAgreement(type, kind): the text of the agreement of that kind
        backend.on("new2009/privacy_agreement", (params, state) -> state.agreements.get(params.get("kind")));
    }
}
