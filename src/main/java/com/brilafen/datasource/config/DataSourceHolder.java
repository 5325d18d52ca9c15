/*
 * Holds the chosen data-source key per thread. A null key means the default source, and removing
 * the key keeps it from carrying over to reused threads.
 */
package com.brilafen.datasource.config;

public final class DataSourceHolder {
	
    private static final ThreadLocal<String> currentDataSourceName = new ThreadLocal<String>();


    public static void chooseDataSource(String datasourceName) {
        currentDataSourceName.set(datasourceName);
    }

    public static void chooseDefaultDataSource() {
        currentDataSourceName.remove();
    }

    public static String getCurrentDataSource() {
        return currentDataSourceName.get();
    }


}
