/*
 * Runs the aspect on a small service and prints the key each annotated method sees, along with the
 * key left once the calls are over. It then looks up an H2 data source bound in an in-memory JNDI
 * context, printing its connection URL and the error for a name that isn't bound.
 */
package com.brilafen.datasource.example;

import com.brilafen.datasource.annotation.DynamicDataSource;
import com.brilafen.datasource.annotation.EnableDataSourceAspect;
import com.brilafen.datasource.config.DataSourceHolder;
import com.brilafen.datasource.exception.DataSourceException;
import com.brilafen.datasource.lookup.JndiDataSourceLookup;

import java.sql.Connection;

import org.h2.jdbcx.JdbcDataSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

/**
 * Switches data source keys through the aspect, then looks up a data source in JNDI; the
 * in-memory JNDI and H2 stand in for an application server's naming and database.
 */
public class Example {

	@EnableDataSourceAspect
	public static class Config {
		@Bean
		public ReportService reportService() {
			return new ReportService();
		}
	}

	@DynamicDataSource("reports")
	public static class ReportService {
		public String classKey() {
			return DataSourceHolder.getCurrentDataSource();
		}

		@DynamicDataSource("archive")
		public String methodKey() {
			return DataSourceHolder.getCurrentDataSource();
		}

		/**
		 * A whitespace-only value, printed to show how the aspect treats a value that names no
		 * visible key.
		 */
		@DynamicDataSource(" ")
		public String blankKey() {
			return DataSourceHolder.getCurrentDataSource();
		}
	}

	public static void main(String[] args) throws Exception {
		// Try-with-resources closes the context and shuts down its beans before the JNDI part
		// runs.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class)) {
			ReportService service = context.getBean(ReportService.class);
			System.out.println("class annotation: " + service.classKey());
			System.out.println("method annotation: " + service.methodKey());
			System.out.println("blank value: " + service.blankKey());
			System.out.println("after the calls: " + DataSourceHolder.getCurrentDataSource());
		}

		JdbcDataSource h2 = new JdbcDataSource();
		h2.setURL("jdbc:h2:mem:example");
		// Bound under the java:comp/env/ prefix while the lookup below is given only jdbc/example,
		// so the lookup resolves plain names within that prefix.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/example", h2);
		JndiDataSourceLookup lookup = new JndiDataSourceLookup();
		try (Connection connection = lookup.getDataSource("jdbc/example").getConnection()) {
			System.out.println("jdbc/example: " + connection.getMetaData().getURL());
		}
		try {
			lookup.getDataSource("jdbc/missing");
		}
		catch (DataSourceException ex) {
			System.out.println(ex.getMessage());
		}
	}

}
