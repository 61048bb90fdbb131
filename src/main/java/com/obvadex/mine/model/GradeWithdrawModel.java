/*
 * Sends a withdrawal payment for a tier id and amount, and reports the outcome as an Integer. The
 * result arrives in a LiveData that is returned at once, before the request finishes. 0 means
 * success; otherwise the API error code is posted.
 */
package com.obvadex.mine.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.DisposableModel;
import com.obvadex.base.utils.ToastUtils;
import com.obvadex.network.HttpClient;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.PostRequest;
import com.obvadex.utilslibrary.base.AppContext;

import org.json.JSONObject;

public final class GradeWithdrawModel extends DisposableModel {
    public final MutableLiveData<Integer> pay(int id, String money) {
        MutableLiveData result = new MutableLiveData<>();

        JSONObject json = new JSONObject();
        try {
            // Any exception while filling the JSON is ignored, and the request is still sent with
            // whatever fields were added.
            json.put("id", id);
            json.put("money", money);
        } catch (Exception ignored) {
        }

        ((PostRequest) HttpClient.post("https://award.api.example/wall/v2/pay").upJson(json.toString())
                .cacheMode(CacheMode.NO_CACHE).build()).execute(new ApiCallback<Object>() {

            @Override
            public final void onError(ApiException apiException) {
                // These error codes are not shown to the user
                switch (apiException.getCode()) {
                    case 101:
                    case 102:
                    case 104:
                    case 106:
                    case 112:
                    case 113:
                    case 201:
                    case 202:
                        break;
                    default:
                        // Codes outside the listed set show the server message as a toast; in both
                        // cases the code itself is posted below so the caller can react to it.
                        ToastUtils.show(AppContext.getContext(), apiException.getMessage());
                        break;
                }
                result.postValue(apiException.getCode());
            }

            @Override
            public final void onSuccess(Object obj) {
                result.postValue(0);
            }

            @Override
            public final void onCompleteOk() {
                super.onCompleteOk();
                result.postValue(0);
            }
        });
        // Its value stays unset until one of the callbacks above posts.
        return result;
    }


}
