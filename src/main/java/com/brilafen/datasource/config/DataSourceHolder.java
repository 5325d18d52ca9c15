package com.brilafen.datasource.config;

/**
 * Holds the current data source key per thread; no key means the default.
 */
public final class DataSourceHolder {
	
    private static final ThreadLocal<String> currentDatasourceNames = new ThreadLocal<String>();


    public static void chooseDataSource(String datasourceName) {
        currentDatasourceNames.set(datasourceName);
    }

    public static void chooseDefaultDataSource() {
        // Removing rather than setting null avoids leaving a stale key on pooled threads.
        currentDatasourceNames.remove();
    }

    public static String getCurrentDataSource() {
        return currentDatasourceNames.get();
    }


}
