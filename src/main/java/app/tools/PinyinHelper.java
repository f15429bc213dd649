package app.tools;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into one token per character; a Chinese character's token carries its pinyin,
 * any other character's token carries the character itself.
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public ArrayList<PinyinToken> getTokens(String text) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        for (int i = 0; i < text.length(); i++) {
            String source = text.substring(i, i + 1);
            PinyinToken token = new PinyinToken();
            token.source = source;
            token.pinyin = transliterator.transliterate(source).trim();
            tokens.add(token);
        }
        return tokens;
    }

    public static class PinyinToken {
        public String source;
        public String pinyin;
    }
}
