package com.brilafen.datasource.lookup;

import com.brilafen.datasource.exception.DataSourceException;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.springframework.jndi.JndiLocatorSupport;

public class JndiDataSourceLookup extends JndiLocatorSupport implements DataSourceLookup {

	/**
	 * Create a new instance of the {@link JndiDataSourceLookup} class
	 * that resolves names as resource references.
	 */
	public JndiDataSourceLookup() {
		super();
		// Resource-reference mode lets a plain name be resolved with the java:comp/env/ prefix
		// added when it has none.
		setResourceRef(true);
	}

	@Override
	public DataSource getDataSource(String dataSourceName) throws DataSourceException {
		try {
			return lookup(dataSourceName, DataSource.class);
		}
		catch (NamingException ex) {
			// NamingException is wrapped so callers deal only with DataSourceException, keeping
			// the name that failed.
			throw new DataSourceException(
					"Failed to look up JNDI DataSource with name '" + dataSourceName + "'", ex);
		}
	}

}
