/*
 * Static helpers shared by the UI screens. generateJsonData wraps a request map in an envelope
 * with client fields and the current token, and can encrypt the payload. The Gson helpers parse
 * response text. checkLogin gates actions behind login. generateBottomDialog shows a bottom-sheet
 * list of strings, usually built with convertToStringList, and reports the tapped row index back
 * to the caller.
 */
package com.rensaza.app.work.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensaza.app.R;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.md5.SafeUtils;
import com.rensaza.app.common.utils.LogUtil;
import com.rensaza.app.work.ui.user.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些实用方法
 */
public class Global {

    /**
     * 生成http请求数据
     *
     * @param body    携带参数
     * @param aesMode 是否加密
     */
    public static JSONObject generateJsonData(@NonNull Map<String, Object> body, boolean aesMode) {
        // The token is read from UserManager on every call, so each request carries whatever token
        // is current at build time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "android");
            jsonObject.put("package", "ceshi.app");
            jsonObject.put("token", UserManager.getInstance().getToken());
            jsonObject.put("version", "1.0.0");
            // The receiving side sees 1 when data is an encrypted string and 0 when it is a plain
            // JSON object.
            jsonObject.put("isaes", aesMode ? 1 : 0);

            JSONObject jsonBody = new JSONObject();
            // Every map entry is copied into a nested object, with values passed to JSONObject.put
            // unchanged; an empty map yields an empty object.
            for (String key : body.keySet()) {
                jsonBody.put(key, body.get(key));
            }

            // With aesMode the body's JSON text is encrypted into a string; otherwise it is nested
            // as an object, e.g. body {"id":5} without aes gives "data":{"id":5}.
            if (aesMode) {
                jsonObject.put("data", SafeUtils.encrypt(jsonBody.toString()));
            } else {
                jsonObject.put("data", jsonBody);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(e.toString());
        }

        LogUtil.e(jsonObject.toString());
        return jsonObject;
    }

    /**
     * 将json格式的字符串转为List<T></>
     */
    public static <T> List<T> convertTextToList(String jsonText, T t) {
        return new Gson().fromJson(jsonText, TypeToken.getParameterized(List.class, t.getClass()).getType());
    }

    /**
     * 将指定json文本转为指定的JavaBean或者String对象
     */
    public static <T> T convertTextToObject(String jsonText, Class<T> clazz) {
        return new Gson().fromJson(jsonText, clazz);
    }

    /**
     * Returns true when logged in; otherwise it opens LoginActivity from the given context and
     * returns false, so callers can stop with a single check.
     */
    public static boolean checkLogin(Context context) {
        if (!UserManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * The listener receives the row's adapter position, which equals the index in stringList, so
     * the caller can map it back to its own source list.
     */
    public static BottomSheetDialog generateBottomDialog(
            Context context,
            String title,
            List<String> stringList,
            DialogListAdapter.OnItemClickListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_choose_list, null);

        ((TextView) view.findViewById(R.id.tv_title)).setText(title);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        DialogListAdapter adapter = new DialogListAdapter(context, stringList);
        adapter.setClickListener(listener);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        dialog.setContentView(view);

        // This runs after setContentView, which places the view inside the bottom-sheet container;
        // making that container transparent leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return dialog;
    }

    /**
     * Elements are converted in order, so result index i always matches input index i; this keeps
     * dialog positions aligned with the original list. Empty input gives an empty list.
     */
    public static <T> List<String> convertToStringList(List<T> list, StringConverter<T> converter) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            stringList.add(converter.getString(list.get(i)));
        }
        return stringList;
    }

    /**
     * Supplies the display text for one element when building a dialog list.
     */
    public interface StringConverter<T> {
        String getString(T t);
    }

    /**
     * Shows one text row per string and forwards row clicks to an optional listener.
     */
    public static class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolder> {

        private Context mContext;
        private List<String> mStringList;
        private DialogListAdapter.OnItemClickListener mClickListener;

        public DialogListAdapter(Context context, List<String> strings) {
            mContext = context;
            mStringList = strings;
        }

        @Override
        public DialogListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogListAdapter.ViewHolder(View.inflate(mContext, R.layout.item_choose_list, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The listener is reattached on every bind and reads getAdapterPosition at click time
            // rather than the bound position. A null listener means clicks are ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null)
                        mClickListener.onItemClick(holder.getAdapterPosition());
                }
            });

            holder.title.setText(mStringList.get(position));
        }

        /**
         * The listener is read only when a click happens, so it may be set after the adapter is
         * attached.
         */
        public void setClickListener(DialogListAdapter.OnItemClickListener listener) {
            mClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        @Override
        public int getItemCount() {
            return mStringList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
