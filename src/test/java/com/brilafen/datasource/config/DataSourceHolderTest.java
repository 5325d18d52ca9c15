/*
 * Checks that a key chosen through DataSourceHolder is seen only by the thread that chose it: a
 * pool thread reads null. It also checks that choosing the default clears the key back to null.
 */
package com.brilafen.datasource.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class DataSourceHolderTest {

	@Test
	void keyIsChosenReadAndClearedPerThread() throws Exception {
		DataSourceHolder.chooseDataSource("reports");
		assertEquals("reports", DataSourceHolder.getCurrentDataSource());
		assertNull(CompletableFuture.supplyAsync(DataSourceHolder::getCurrentDataSource).get());
		DataSourceHolder.chooseDefaultDataSource();
		assertNull(DataSourceHolder.getCurrentDataSource());
	}

}
