package zenvedex.locale;

import zenvedex.comp.LocaleComboBox;
import zenvedex.comp.LocaleRadioMenuItem;

import javax.swing.ButtonGroup;

public class LocaleDisplayObject {
    public LocaleDisplayObject() {
    }

    public LocaleComboBox getLocaleComboBox() {
        return new LocaleComboBox();
    }

    public static LocaleRadioMenuItem[] getLocaleRadioMenuItems() {
        ButtonGroup bg = new ButtonGroup();
        int arraySize = 0;
        for (int i = 0, length = LocaleManager.language_enable.length; i <
             length; i++) {
            if (LocaleManager.language_enable[i]) {
                arraySize++;
            }
        }
        LocaleRadioMenuItem[] radioMenuItems = new LocaleRadioMenuItem[
                arraySize];
        int next = 0;
        if (LocaleManager.language_enable[LocaleManager.ENGLISH]) {
            //0
            LocaleRadioMenuItem englishLocaleRadioMenuItem = new
                    LocaleRadioMenuItem((short) 0);
            bg.add(englishLocaleRadioMenuItem);
            radioMenuItems[next++] = englishLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == 0) {
                englishLocaleRadioMenuItem.setSelected(true);
            }

        }
        if (LocaleManager.language_enable[LocaleManager.CHINESE]) {
            //1
            LocaleRadioMenuItem chineseLocaleRadioMenuItem = new
                    LocaleRadioMenuItem((short) 1);
            bg.add(chineseLocaleRadioMenuItem);
            radioMenuItems[next++] = chineseLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == 1) {
                chineseLocaleRadioMenuItem.setSelected(true);
            }
        }
        if (LocaleManager.language_enable[LocaleManager.JAPANESE]) {
            //2
            LocaleRadioMenuItem japaneseLocaleRadioMenuItem = new
                    LocaleRadioMenuItem((short) 2);
            bg.add(japaneseLocaleRadioMenuItem);
            radioMenuItems[next++] = japaneseLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == 2) {
                japaneseLocaleRadioMenuItem.setSelected(true);
            }
        }
        if (LocaleManager.language_enable[LocaleManager.CHINA]) {
            //3
            LocaleRadioMenuItem prcLocaleRadioMenuItem = new
                    LocaleRadioMenuItem((short) 3);
            bg.add(prcLocaleRadioMenuItem);
            radioMenuItems[next++] = prcLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == 3) {
                prcLocaleRadioMenuItem.setSelected(true);
            }
        }
        return radioMenuItems;
    }

}
