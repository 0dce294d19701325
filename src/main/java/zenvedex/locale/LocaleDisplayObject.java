/*
 * Builds locale-selection widgets for menus and forms. getLocaleRadioMenuItems reads
 * LocaleManager.language_enable twice: once to size the array and once to fill it, always in the
 * order English, Chinese, Japanese, China. Its items share one ButtonGroup, so only one can be
 * selected. The item matching the current language choice starts selected.
 */
package zenvedex.locale;

import zenvedex.comp.LocaleComboBox;
import zenvedex.comp.LocaleRadioMenuItem;

import javax.swing.ButtonGroup;

public class LocaleDisplayObject {
    public LocaleDisplayObject() {
    }

    public LocaleComboBox getLocaleComboBox() {
        // Each call returns a new combo box.
        return new LocaleComboBox();
    }

    public static LocaleRadioMenuItem[] getLocaleRadioMenuItems() {
        // The group is local, but adding a button links the button's model to the group, so
        // exclusive selection still holds after return.
        ButtonGroup bg = new ButtonGroup();
        // This is the counting pass. For example, enable flags {true, false, true, true} give an
        // array of 3 items.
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
        // next advances only for enabled languages. With the flags above, Japanese lands at index
        // 1 and China at index 2.
        if (LocaleManager.language_enable[LocaleManager.ENGLISH]) {
            LocaleRadioMenuItem englishLocaleRadioMenuItem = new
                    LocaleRadioMenuItem(LocaleManager.ENGLISH);
            bg.add(englishLocaleRadioMenuItem);
            radioMenuItems[next++] = englishLocaleRadioMenuItem;
            // getLanguageChoice may create the LocaleManager singleton on first use. If the
            // current language is disabled, no item starts selected.
            if (LocaleManager.getLanguageChoice() == LocaleManager.ENGLISH) {
                englishLocaleRadioMenuItem.setSelected(true);
            }

        }
        if (LocaleManager.language_enable[LocaleManager.CHINESE]) {
            LocaleRadioMenuItem chineseLocaleRadioMenuItem = new
                    LocaleRadioMenuItem(LocaleManager.CHINESE);
            bg.add(chineseLocaleRadioMenuItem);
            radioMenuItems[next++] = chineseLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == LocaleManager.CHINESE) {
                chineseLocaleRadioMenuItem.setSelected(true);
            }
        }
        if (LocaleManager.language_enable[LocaleManager.JAPANESE]) {
            LocaleRadioMenuItem japaneseLocaleRadioMenuItem = new
                    LocaleRadioMenuItem(LocaleManager.JAPANESE);
            bg.add(japaneseLocaleRadioMenuItem);
            radioMenuItems[next++] = japaneseLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == LocaleManager.JAPANESE) {
                japaneseLocaleRadioMenuItem.setSelected(true);
            }
        }
        if (LocaleManager.language_enable[LocaleManager.CHINA]) {
            LocaleRadioMenuItem prcLocaleRadioMenuItem = new
                    LocaleRadioMenuItem(LocaleManager.CHINA);
            bg.add(prcLocaleRadioMenuItem);
            radioMenuItems[next++] = prcLocaleRadioMenuItem;
            if (LocaleManager.getLanguageChoice() == LocaleManager.CHINA) {
                prcLocaleRadioMenuItem.setSelected(true);
            }
        }
        return radioMenuItems;
    }

}
