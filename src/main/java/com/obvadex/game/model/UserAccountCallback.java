/*
 * ApiCallback that posts a successful UserAccountBean to the given LiveData via postValue. On
 * error nothing is posted, so observers keep the previous value.
 */
package com.obvadex.game.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.dou.bean.UserAccountBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class UserAccountCallback extends ApiCallback<UserAccountBean>
{
	final GameModel gameModel;
	final MutableLiveData liveData;


	public UserAccountCallback(GameModel gameModel,MutableLiveData liveData) {
		this.gameModel = gameModel;
		this.liveData = liveData;
	}


	@Override
	public void onSuccess(UserAccountBean model) {
		// A null body is posted as null as well.
		liveData.postValue(model);
	}

	@Override
	public void onError(ApiException e) {

	}
}
