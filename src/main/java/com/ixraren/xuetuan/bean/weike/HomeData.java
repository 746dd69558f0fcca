package com.ixraren.xuetuan.bean.weike;

/**
 * The weike home: its knowledge modules, their items and each item's catalog.
 */
public class HomeData {

	public static class KnowledgeModule {

		public static class KnowledgeItem {

			/** One day of an item's catalog. */
			public static class CatalogItem {
			}
		}
	}
}
