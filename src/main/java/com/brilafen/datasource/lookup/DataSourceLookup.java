package com.brilafen.datasource.lookup;

import com.brilafen.datasource.exception.DataSourceException;

import javax.sql.DataSource;

/**
 * Resolves a data source by name, reporting failure as DataSourceException.
 */
public interface DataSourceLookup {

	/**
	 * Retrieve the {@link DataSource} identified by the given name.
	 * @param dataSourceName the name of the DataSource
	 * @return the DataSource
	 * @throws DataSourceException if the lookup failed
	 */
	DataSource getDataSource(String dataSourceName) throws DataSourceException;

}
