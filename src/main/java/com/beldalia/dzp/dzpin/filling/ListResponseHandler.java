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
    final int page;
    final FillingFragment1 fragment;

    ListResponseHandler(FillingFragment1 fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResult(JSONObject response) {
        Log.i("------FillingFragment1", "resData: " + response.toString());
        fragment.pageTotal = response.getIntValue("pw_page_total");
        fragment.page = response.getIntValue("pw_curr_page");
        if (response.getString("list_applys") != null) {
            List<FillingBean> fillingBeans1 = JSON.parseArray(response.getString("list_applys"), FillingBean.class);
            for (int i = 0; i < fillingBeans1.size(); i++) {
                String categoryBanks = fillingBeans1.get(i).getCategory_banks();
                JSONArray jsonArray = JSON.parseArray(categoryBanks);
                List<ParticularBean1> particularBeans = new ArrayList<>();

                for (int j = 0; j < jsonArray.size(); j++) {
                    ParticularBean1 bean = JSON.parseObject(JSON.parseObject(jsonArray.get(j).toString()).getString("Particular"), ParticularBean1.class);
                    particularBeans.add(bean);
                }


                fillingBeans1.get(i).setParticularBean(particularBeans);

            }
            fragment.fillingList.addAll(fillingBeans1);
        }


        List<FillingBean> fillingBeans2 = JSON.parseArray(response.getString("list_evaluations"), FillingBean.class);
        if (fillingBeans2 == null) fillingBeans2 = new ArrayList<>();
        for (int i = 0; i < fillingBeans2.size(); i++) {
            String categoryBanks = fillingBeans2.get(i).getCategory_banks();
            JSONArray jsonArray = JSON.parseArray(categoryBanks);
            List<ParticularBean1> particularBeans = new ArrayList<>();

            for (int j = 0; j < jsonArray.size(); j++) {
                ParticularBean1 bean = JSON.parseObject(JSON.parseObject(jsonArray.get(j).toString()).getString("Particular"), ParticularBean1.class);
                particularBeans.add(bean);
            }


            fillingBeans2.get(i).setParticularBean(particularBeans);

        }
        fragment.fillingList.addAll(fillingBeans2);

        if (fillingBeans2.size() > 0)
            Log.i("------FillingFragment1", ": fillingBeans.get(0)" + fillingBeans2.get(0).getState() + "---" + fillingBeans2.get(0).getTest_time());
        fragment.getActivity().runOnUiThread(new UiRefreshTask(this));
    }
}
