/*
 * Holds a presenter's view and runs RxJava requests for it: each task subscribes on the io
 * scheduler, delivers on the Android main thread and is kept in a CompositeDisposable. attach must
 * run before addTask, because it creates the container that addTask adds to; detach disposes every
 * pending task and drops the weak reference to the view. Failures are logged and reported to the
 * view through onNetworkError when the view is still reachable. The String variant unwraps a JSON
 * envelope and hands its parts to a MyNetworkCallBack.
 */
package com.rensaza.app.common.base;

import android.util.Log;

import com.google.gson.Gson;
import com.rensaza.app.common.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BasePresenter<V extends BaseView> {
    /**
     * Read by getView and both error handlers; it is set only while null and cleared by detach.
     */
    private WeakReference<V> mWeakReference;
    private CompositeDisposable mCompositeDisposable;
    private V mView;

    /**
     * The weak reference is filled only when unset, so a second attach before detach updates mView
     * but leaves the earlier view in the reference that getView reads.
     */
    public void attach(V view) {
        if (mWeakReference == null) {
            mWeakReference = new WeakReference<>(view);
        }
        mView = view;

        // Rebuilt here after detach nulls it, so the presenter can be attached again and accept
        // new tasks.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Passes each emitted item to consumer on the main thread; a failure is logged and turned into
     * onNetworkError on the view.
     */
    public <T> void addTask(Observable<T> observable, Consumer<T> consumer) {
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.e("网络错误: " + throwable.getMessage());
                        // Covers errors arriving after detach has cleared the reference; they are
                        // only logged.
                        if (mWeakReference == null) return;
                        V v = mWeakReference.get();
                        if (v != null) {
                            v.onNetworkError();
                        }
                    }
                }));
    }

    /**
     * Parses the raw reply as JSON with result, message and data fields. For example
     * {"result":1,"message":"ok","data":{...}} reaches onSuccess with data converted by Gson into
     * clazz, result -1 reaches onTokenInvalid, and result 0 reaches onFailed.
     */
    public <T> void addTask(Observable<String> observable, MyNetworkCallBack<T> callBack, Class<T> clazz) {
        mCompositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LogUtil.i(s);
                        JSONObject obj = new JSONObject(s);
                        // optInt yields 0 when result is missing or not numeric, so such a reply
                        // goes to onFailed.
                        int result = obj.optInt("result");
                        String message = obj.optString("message");
                        if (result == -1) {
                            callBack.onTokenInvalid(result, message);
                        } else if (result != 0) {
                            // An absent data field becomes the empty string before Gson parses it.
                            String data = obj.optString("data");
                            Gson gson = new Gson();
                            T domain = gson.fromJson(data, clazz);
                            callBack.onSuccess(result, message, domain);
                        } else {
                            callBack.onFailed(result, message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("http", "throwable: " + throwable.getMessage());
                        V view = mWeakReference.get();
                        if (view != null) {
                            view.onNetworkError();
                        }
                    }
                }));
    }

    /**
     * Nulling the disposed container lets the next attach create a fresh one.
     */
    public void detach() {
        mWeakReference = null;
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Dereferences the weak reference directly, so it needs attach to have run and no detach
     * since; it returns null once the view has been collected.
     */
    public V getView() {
        mView = mWeakReference.get();
        return mView;
    }

    /**
     * Receives the outcome of the String addTask: onSuccess for any non-zero result other than -1,
     * onTokenInvalid for -1, onFailed for 0.
     */
    public interface MyNetworkCallBack<T> {
        void onSuccess(int code, String message, T data);

        void onTokenInvalid(int code, String message);

        void onFailed(int code, String message);
    }
}
