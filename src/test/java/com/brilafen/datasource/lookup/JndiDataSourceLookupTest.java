/*
 * Binds an H2 data source in a fresh in-memory JNDI context and checks that the lookup returns
 * that same object for its plain name. An unbound name must raise DataSourceException with the
 * name in its message and a NamingException as its cause.
 */
package com.brilafen.datasource.lookup;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brilafen.datasource.exception.DataSourceException;

import javax.naming.NamingException;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

class JndiDataSourceLookupTest {

	@Test
	void plainNameFindsResourceAndMissingNameFails() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// emptyActivatedContextBuilder replaces any JNDI state left by other tests, so this is the
		// only binding present.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/main", dataSource);
		JndiDataSourceLookup lookup = new JndiDataSourceLookup();
		assertSame(dataSource, lookup.getDataSource("jdbc/main"));
		DataSourceException ex = assertThrows(DataSourceException.class, () -> lookup.getDataSource("jdbc/missing"));
		assertTrue(ex.getMessage().contains("jdbc/missing"));
		assertInstanceOf(NamingException.class, ex.getCause());
	}

}
