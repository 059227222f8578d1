package com.beldalia.dzp.dzpin.utils;

import com.beldalia.dzp.dzpin.data.remote.BankRemoteDataSource;
import com.beldalia.dzp.dzpin.data.remote.GuaranteeRemoteRepository;
import com.beldalia.dzp.dzpin.guarantee.CachingGuaranteeLoader;
import com.beldalia.dzp.dzpin.guarantee.LoginService;
import com.beldalia.dzp.dzpin.guarantee.fallback.EmptyGuaranteeLoader;

/**
 * 服务提供者
 */
public class ServiceProvider {

    /**
     * 远程数据服务
     */
    public static BankRemoteDataSource getRemoteService(){
        return BankRemoteDataSource.getInstance();
    }

    /**
     * 总数据Repository
     */
    public static CachingGuaranteeLoader  getDataRepository(){
        // A new EmptyGuaranteeLoader (local) and GuaranteeRemoteRepository (remote) are built on
        // every call and passed to getInstance.
        return CachingGuaranteeLoader.getInstance(new EmptyGuaranteeLoader(), new GuaranteeRemoteRepository());
    }

    /**
     * 登录Repository
     */
    public static LoginService getLoginRepository(){


        return LoginService.getInstance();
    }
}
