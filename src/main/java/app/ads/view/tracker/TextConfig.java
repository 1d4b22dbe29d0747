/*
 * Plain mutable holder of public string fields that callers read and assign directly; nothing here
 * validates them or ties them together. Every field starts empty except arrayToken, which starts
 * as the two characters []. Because toString ignores the fields, printing or logging an instance
 * shows none of its contents.
 */
package app.ads.view.tracker;

public class TextConfig {

    /**
     * Empty-string defaults mean a field that was never set reads as empty text, not null.
     */
    public String text01 = "";

    public String text02 = "";

    public String text03 = "";

    public String text04 = "";

    public String text05 = "";

    public String text06 = "";

    public String text07 = "";

    public String text08 = "";

    public String text09 = "";

    public String text10 = "";

    public String text11 = "";

    public String text12 = "";

    public String text13 = "";

    public String text14 = "";

    public String text15 = "";

    public String text16 = "";

    public String text17 = "";

    public String text18 = "";

    public String text19 = "";

    public String text20 = "";

    public String text21 = "";

    public String text22 = "";

    public String text23 = "";

    public String text24 = "";

    public String text25 = "";

    public String text26 = "";

    public String text27 = "";

    public String text28 = "";

    public String text29 = "";

    public String text30 = "";
    public String text31 = "";
    public String text32 = "";
    public String text33 = "";
    public String text34 = "";
    public String text35 = "";
    public String text36 = "";
    public String text37 = "";
    public String text38 = "";
    public String text39 = "";
    public String text40 = "";
    public String text41 = "";
    public String text42 = "";
    public String text43 = "";

    public String text44 = "";

    public String text45 = "";

    public String text46 = "";

    public String text47 = "";

    public String text48 = "";

    public String text49 = "";

    public String text50 = "";

    public String text51 = "";

    public String text52 = "";

    public String text53 = "";

    public String text54 = "";

    public String text55 = "";

    public String text56 = "";

    public String text57 = "";

    public String text58 = "";

    public String text59 = "";

    public String text60 = "";

    public String text61 = "";

    public String text62 = "";

    public String text63 = "";

    public String text64 = "";

    public String text65 = "";

    public String text66 = "";

    public String text67 = "";

    public String text68 = "";

    public String text69 = "";

    public String text70 = "";

    public String text71 = "";

    public String text72 = "";

    public String text73 = "";

    public String text74 = "";

    public String text75 = "";
    public String text76 = "";
    public String text77 = "";
    public String text78 = "";
    public String text79 = "";
    public String text80 = "";
    public String text81 = "";
    public String text82 = "";
    public String text83 = "";
    public String text84 = "";
    public String text85 = "";
    public String text86 = "";
    /**
     * This is the only field with a non-empty default, and it sits between text86 and text88 in
     * the numbered run.
     */
    public String arrayToken = "[]";
    public String text88 = "";
    public String text89 = "";
    public String text90 = "";
    public String text91 = "";
    public String text92 = "";
    public String text93 = "";
    public String text94 = "";


    /**
     * Returns an empty string whatever values the fields hold.
     */
    @Override
    public String toString() {
        String cls = "";
        return cls;
    }
}
