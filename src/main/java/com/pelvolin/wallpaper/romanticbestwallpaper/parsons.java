/*
 * Splits a comma-separated rule into six long limits, a lowercased action and a URL, removing all
 * spaces from each part. A string with fewer than eight parts, or a non-numeric value in the first
 * six, leaves every number 0 and both strings empty.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

public class parsons {
    long pensacolaLimit;
    long azzamCode;
    long chamanLimit;
    long tutorialMinimum;
    long tutorialRange;
    long tutorialLimit;
    String action;
    String url;
    public parsons(String ruleString) {
        String[] parts = ruleString.split(",");
        // Example: "2, 7, 3, 0, 0, 5, Net, page" gives limits 2, 7, 3, 0, then range 0 raised to
        // 1, limit 5, action "net" and url "page"; parts after index 7 are ignored. Because split
        // drops trailing empty strings, "1,2,3,4,5,6,a," has only seven parts and falls through to
        // zeros.
        if (parts.length > 7) {
            // Parts 0 to 5 must be numbers; otherwise every limit is zero.
            if (
                    !isNumeric(parts[0].replace(" ", "")) ||
                    !isNumeric(parts[1].replace(" ", "")) ||
                    !isNumeric(parts[2].replace(" ", "")) ||
                    !isNumeric(parts[3].replace(" ", "")) ||
                    !isNumeric(parts[4].replace(" ", "")) ||
                    !isNumeric(parts[5].replace(" ", ""))
            ) {
                pensacolaLimit = 0;
                azzamCode = 0;
                chamanLimit = 0;
                tutorialMinimum = 0;
                tutorialRange = 0;
                tutorialLimit = 0;
                action = "";
                url = "";
                return;
            }
            pensacolaLimit = Long.parseLong(parts[0].replace(" ", ""));
            azzamCode = Long.parseLong(parts[1].replace(" ", ""));
            chamanLimit = Long.parseLong(parts[2].replace(" ", ""));
            tutorialMinimum = Long.parseLong(parts[3].replace(" ", ""));
            tutorialRange = Long.parseLong(parts[4].replace(" ", ""));
            // The parsed range is raised to at least 1, but both zero paths leave it at 0.
            if (tutorialRange < 1) {
                tutorialRange = 1;
            }
            tutorialLimit = Long.parseLong(parts[5].replace(" ", ""));
            action = parts[6].replace(" ", "").toLowerCase();
            url = parts[7].replace(" ", "");
        } else {
            pensacolaLimit = 0;
            azzamCode = 0;
            chamanLimit = 0;
            tutorialMinimum = 0;
            tutorialRange = 0;
            tutorialLimit = 0;
            action = "";
            url = "";
        }
    }

    /**
     * Long.parseLong accepts a leading sign, so "-3" counts as numeric, while values outside the
     * long range do not.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException exc) {
            return false;
        }
        return true;
    }
}
