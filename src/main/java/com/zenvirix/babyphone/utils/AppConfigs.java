/*
 * Holds fixed web addresses as static constants: pages for more apps, rating and ranking, and a
 * ranking endpoint for submitting entries.
 */
package com.zenvirix.babyphone.utils;

public class AppConfigs {
		//more_app
		public static final String link_more_app = "http://games.example/moreapp?os=android&id=YOUR_APP_ID";
		//rate_app
		public static final String link_rate = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
		//ranking
		public static final String link_ranking = "http://games.example/gameranking?appid=YOUR_RANKING_APP_ID";
		public static final String insert_ranking = "http://games.example/gameranking";
}
