/*
 * Declares the custom emoji set as a fixed list of CocoEmoji entries. Each entry pairs a code
 * point with one shortcode and a tile position. Every entry uses sheet 0 with rows 0 to 29 in
 * array order, so an entry's row must match the vertical position of its image in that sheet. The
 * shortcodes match the bracketed names that EmojiTextReplacer writes for the same emojis. The code
 * points do not rise with the rows.
 */
package cn.galbelor.zuiyouLite.widget.publisher.emoji;

public final class CocoEmojiDefinitions {

	public static CocoEmoji[] createEmojis() {
		// A new array and new emoji objects are built on each call; CocoEmojiSet calls this once
		// from its static initializer and keeps the result.
		return new CocoEmoji[]{
				new CocoEmoji(128402, new String[]{"Senyum"},0, 0, false),
				new CocoEmoji(128403, new String[]{"Imut"},0, 1, false),
				new CocoEmoji(128404, new String[]{"Tahan"},0, 2, false),
				new CocoEmoji(128407, new String[]{"Tertawa"},0, 3, false),
				new CocoEmoji(128385, new String[]{"Bengek"},0, 4, false),
				new CocoEmoji(128408, new String[]{"Gila"},0, 5, false),
				new CocoEmoji(128409, new String[]{"Muncrat"},0, 6, false),
				new CocoEmoji(128410, new String[]{"Bangga"},0, 7, false),
				new CocoEmoji(128411, new String[]{"Busyuk"},0, 8, false),
				new CocoEmoji(128412, new String[]{"Licik"},0, 9, false),
				new CocoEmoji(128413, new String[]{"Cekikan"},0, 10, false),
				new CocoEmoji(128386, new String[]{"Mesum"},0, 11, false),
				new CocoEmoji(128414, new String[]{"Speechless"},0, 12, false),
				new CocoEmoji(128392, new String[]{"Ngupil"},0, 13, false),
				new CocoEmoji(128415, new String[]{"Sedih"},0, 14, false),
				new CocoEmoji(128387, new String[]{"Ngenes"},0, 15, false),
				new CocoEmoji(128389, new String[]{"Bodo"},0, 16, false),
				new CocoEmoji(128393, new String[]{"Lempar tai"},0, 17, false),
				new CocoEmoji(128390, new String[]{"Apaan sih"},0, 18, false),
				new CocoEmoji(128416, new String[]{"Kaget"},0, 19, false),
				new CocoEmoji(128417, new String[]{"Marah"},0, 20, false),
				new CocoEmoji(128418, new String[]{"Ngantuk"},0, 21, false),
				new CocoEmoji(128388, new String[]{"Berdoa"},0, 22, false),
				new CocoEmoji(128384, new String[]{"Hehe"},0, 23, false),
				new CocoEmoji(128419, new String[]{"Mematung"},0, 24, false),
				new CocoEmoji(128422, new String[]{"Patung"},0, 25, false),
				new CocoEmoji(128399, new String[]{"tepuk tangan"},0, 26, false),
				new CocoEmoji(128398, new String[]{"Jempol"},0, 27, false),
				new CocoEmoji(128423, new String[]{"Mawar"},0, 28, false),
				new CocoEmoji(128401, new String[]{"love"},0, 29, false),
		};
	}

}
