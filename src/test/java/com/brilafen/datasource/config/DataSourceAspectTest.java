/*
 * Boots a Spring context with the data source aspect enabled and reads DataSourceHolder from
 * inside proxied bean methods to check which key the aspect sets for class-level, method-level and
 * blank annotations. The tests also require the key to be null once an annotated call returns or
 * throws, even when another key was chosen before the call, so the aspect clears the key rather
 * than restoring the earlier one.
 */
package com.brilafen.datasource.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brilafen.datasource.annotation.DynamicDataSource;
import com.brilafen.datasource.annotation.EnableDataSourceAspect;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;

class DataSourceAspectTest {

	@EnableDataSourceAspect
	static class Config {
		@Bean
		Service service() {
			return new Service();
		}

		@Bean
		Keys keys() {
			return new KeysImpl();
		}
	}

	interface Keys {
		String methodKey();
	}

	@DynamicDataSource("reports")
	static class KeysImpl implements Keys {
		@DynamicDataSource("archive")
		public String methodKey() {
			return DataSourceHolder.getCurrentDataSource();
		}
	}

	@DynamicDataSource("reports")
	static class Service {
		public String classKey() {
			return DataSourceHolder.getCurrentDataSource();
		}

		@DynamicDataSource("archive")
		public String methodKey() {
			return DataSourceHolder.getCurrentDataSource();
		}

		@DynamicDataSource("")
		public String blankKey() {
			return DataSourceHolder.getCurrentDataSource();
		}

		public void fail() {
			throw new IllegalStateException();
		}
	}

	/**
	 * One context and Service proxy are built once and shared by both tests, and neither test's
	 * checks depend on a key left by the other.
	 */
	static AnnotationConfigApplicationContext context;
	static Service service;

	@BeforeAll
	static void start() {
		context = new AnnotationConfigApplicationContext(Config.class);
		service = context.getBean(Service.class);
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void annotationChoosesKeyInsideCall() {
		assertEquals("reports", service.classKey());
		assertEquals("archive", service.methodKey());
		// Fetched by the interface, so the call goes through whatever proxy wraps KeysImpl, and
		// the method's annotation must still win over the class's.
		assertEquals("archive", context.getBean(Keys.class).methodKey());
		DataSourceHolder.chooseDataSource("manual");
		// A blank value must leave no key inside the call instead of keeping the manually chosen
		// one.
		assertNull(service.blankKey());
	}

	@Test
	void keyIsClearedAfterReturnAndThrow() {
		DataSourceHolder.chooseDataSource("manual");
		service.classKey();
		assertNull(DataSourceHolder.getCurrentDataSource());
		DataSourceHolder.chooseDataSource("manual");
		assertThrows(IllegalStateException.class, service::fail);
		assertNull(DataSourceHolder.getCurrentDataSource());
	}

}
