package com.quararen.base.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quararen.base.been.IMDevelopBean;
import com.quararen.switchenv.EnvManager;
import com.quararen.switchenv.EnvType;

/**
 * The server domain of each environment, the current one ({@link EnvManager} picks it in debug builds),
 * and the develop info that domain answers ({@link IMDevelopBean}).
 */
public class EnvironmentConfig {
    public static final String DEV_DOMAIN = "https://dev.api.example/";
    public static final String BETA_DOMAIN = "https://beta.api.example/";
    public static final String RELEASE_DOMAIN = "https://api.example/";

    public static final Config config = new Config();

    private static final EnvironmentConfig instance = new EnvironmentConfig();

    public static EnvironmentConfig getInstance() {
        return instance;
    }

    public IMDevelopBean getConfig() {
        return config.developBean;
    }

    /** Reads the environment chosen on this device (debug builds only). */
    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        EnvManager.getInstance().init(app, (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public static String domainOf(EnvType envType) {
        switch (envType) {
            case Dev:
                return DEV_DOMAIN;
            case Beta:
                return BETA_DOMAIN;
            default:
                return RELEASE_DOMAIN;
        }
    }

    public static class Config {
        private String domain;
        public IMDevelopBean developBean = new IMDevelopBean();

        /** The domain set, else the current environment's. */
        public String getDomain() {
            return domain != null ? domain : domainOf(EnvManager.getInstance().getEnvType());
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
