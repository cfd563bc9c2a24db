/*
 * Each loadRules call sends one request, registered through addSubscription, and posts a
 * successful result to rules for the rules page to observe.
 */
package cn.galbelor.live.room.scene.pk.view_model

import androidx.lifecycle.MutableLiveData
import cn.galbelor.live.common.lifecycle.BaseRx1ViewModel
import cn.galbelor.live.net.data.PkRulesModel
import cn.galbelor.live.room.scene.pk.api.LivePKApi
import app.live.core.net.ResultCallback
import app.live.core.net.http.HttpClient
import app.live.core.net.http.subscribeWith

/**
 * The PK rules as the server states them, for the rules page of the anchor's PK panel.
 */
class PKRulesViewModel : BaseRx1ViewModel() {

    val rules: MutableLiveData<PkRulesModel> = MutableLiveData()

    fun loadRules() {
        addSubscription(
            HttpClient.create(LivePKApi::class.java).getPkRules()
                .subscribeWith(object : ResultCallback<PkRulesModel>() {
                    override fun onSuccess(data: PkRulesModel) {
                        rules.value = data
                    }

                    // Failures are dropped, so rules keeps its previous value, which is null if no
                    // load has succeeded.
                    override fun onFailure(error: Throwable) {
                    }
                })
        )
    }
}
