/*
 * Retrofit interface whose single GET call fetches company data, parsed into an EsChampionRspBean.
 */
package com.zenbenia.news.network;

import com.zenbenia.news.network.bean.EsChampionRspBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CompanyApi {

    /**
     * This relative path resolves against the Retrofit instance's base URL.
     */
    @GET("terminal/dt/company/")
    Call<EsChampionRspBean> getCompanies();
}
