/*
 * Adapts an RxJava observer to responses wrapped in BaseEntity. Each onNext unpacks the envelope:
 * when isSuccess() holds, the payload goes to the subclass's onSuccess; otherwise the message and
 * code go to onFailure. Errors and completion are only logged.
 */
package com.sylelor.dianshijumovie.network.model.subscriber;

import android.util.Log;

import com.sylelor.dianshijumovie.network.model.bean.BaseEntity;
import com.sylelor.dianshijumovie.util.UserSession;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {
    @Override
    public void onNext(BaseEntity<T> entity) {
        handleEntity(entity);
    }

    protected BaseObserver() {}

    public void handleEntity(BaseEntity<T> t) {
        if(t.isSuccess()){
            onSuccess(t.getData());
        } else {
            // Code -1006 also clears the user session before the failure callback runs.
            if(t.getCode()==-1006) {
                UserSession.logout();
            }
            onFailure(t.getMsg(), t.getCode());
        }
    }

    protected void onFailure(String msg, int code){}

    @Override
    public void onSubscribe(Disposable d) {

    }

    protected abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        Log.e("LogTAG","error:"+e.toString());
    }

    @Override
    public void onComplete() {
        Log.d("LogTAG","onComplete");
    }
}
