/*
 * ApiCallback for level data. It posts each successful LevelBean to the supplied LiveData with
 * postValue, so the value can come from any thread. Errors post nothing.
 */
package com.obvadex.game.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.dou.bean.LevelBean;
import com.obvadex.network.callback.ApiCallback;
import com.obvadex.network.exception.ApiException;

public final class LevelCallback extends ApiCallback<LevelBean>
{
	final GameModel gameModel;
	final MutableLiveData liveData;

	public LevelCallback(GameModel gameModel, MutableLiveData liveData) {
		this.gameModel = gameModel;
		this.liveData = liveData;
	}


	@Override
	public void onSuccess(LevelBean model) {
		// A null body is posted as null as well.
		liveData.postValue(model);
	}

	@Override
	public void onError(ApiException e) {

	}
}
