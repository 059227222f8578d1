/*
 * Parses one list response for FillingFragment1 and passes the result to the UI thread. It copies
 * the server's page counters into the fragment and parses the list_applys and list_evaluations
 * arrays into FillingBean objects, expanding each category_banks string into a ParticularBean1
 * list. It appends applies first and evaluations second to the fragment's fillingList, then posts
 * a UiRefreshTask to the activity.
 */
package com.beldalia.dzp.dzpin.filling;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.beldalia.dzp.dzpin.data.bean.FillingBean;
import com.beldalia.dzp.dzpin.data.bean.ParticularBean1;
import com.beldalia.dzp.dzpin.utils.JsonCallback;

import java.util.ArrayList;
import java.util.List;

class ListResponseHandler implements JsonCallback {
    /**
     * The page that was requested, not the one the server reports; UiRefreshTask reads it to
     * decide whether to clear the adapter.
     */
    final int page;
    final FillingFragment1 fragment;

    ListResponseHandler(FillingFragment1 fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResult(JSONObject response) {
        Log.i("------FillingFragment1", "resData: " + response.toString());
        // getIntValue yields 0 when a key is absent, so a response without these fields sets both
        // counters to 0.
        fragment.pageTotal = response.getIntValue("pw_page_total");
        fragment.page = response.getIntValue("pw_curr_page");
        // Applies are parsed only when their key is present. Evaluations are parsed
        // unconditionally, and a null result is replaced by an empty list.
        if (response.getString("list_applys") != null) {
            List<FillingBean> applies = JSON.parseArray(response.getString("list_applys"), FillingBean.class);
            for (int i = 0; i < applies.size(); i++) {
                String categoryBanks = applies.get(i).getCategory_banks();
                JSONArray jsonArray = JSON.parseArray(categoryBanks);
                List<ParticularBean1> particularBeans = new ArrayList<>();

                for (int j = 0; j < jsonArray.size(); j++) {
                    // Each element of category_banks is an object whose "Particular" field holds
                    // the bean, so [{"Particular":{...}}] gives one ParticularBean1.
                    ParticularBean1 bean = JSON.parseObject(JSON.parseObject(jsonArray.get(j).toString()).getString("Particular"), ParticularBean1.class);
                    particularBeans.add(bean);
                }


                applies.get(i).setParticularBean(particularBeans);

            }
            // Applies are added before evaluations, which fixes the display order within a page.
            fragment.fillingList.addAll(applies);
        }


        List<FillingBean> evaluations = JSON.parseArray(response.getString("list_evaluations"), FillingBean.class);
        if (evaluations == null) evaluations = new ArrayList<>();
        for (int i = 0; i < evaluations.size(); i++) {
            String categoryBanks = evaluations.get(i).getCategory_banks();
            JSONArray jsonArray = JSON.parseArray(categoryBanks);
            List<ParticularBean1> particularBeans = new ArrayList<>();

            for (int j = 0; j < jsonArray.size(); j++) {
                // Same expansion as for applies: each element's "Particular" field becomes one
                // ParticularBean1.
                ParticularBean1 bean = JSON.parseObject(JSON.parseObject(jsonArray.get(j).toString()).getString("Particular"), ParticularBean1.class);
                particularBeans.add(bean);
            }


            evaluations.get(i).setParticularBean(particularBeans);

        }
        fragment.fillingList.addAll(evaluations);

        if (evaluations.size() > 0)
            Log.i("------FillingFragment1", ": fillingBeans.get(0)" + evaluations.get(0).getState() + "---" + evaluations.get(0).getTest_time());
        // Adapter changes must happen on the UI thread, so they are handed to the activity rather
        // than made on the callback's thread.
        fragment.getActivity().runOnUiThread(new UiRefreshTask(this));
    }
}
