/*
 * Describes how a toolbar should look. It holds a search box setting, a background colour, a list
 * of title tabs, menu entries, and flags for the right-side buttons, a bottom line, a back type
 * and a close button. Nested classes give the shape of each sub-part. The object only holds
 * values. Whatever draws the toolbar reads them through the getters.
 */
package com.example.myzce.data;

import java.util.List;

public class ToolBarBeans {

    /**
     * Object fields (searchBox, background, title, menu) start null, not empty. A reader must
     * check them before use.
     */
    private SearchBox searchBox;
    private Background background;
    /**
     * One toolbar can carry several Title entries. Each holds its own chosen state, its font
     * colours for both states, and a red-dot flag.
     */
    private List<Title> title;
    /**
     * These two switches are ints, not booleans, unlike showBottomLine and showCloseButton. An
     * unset value reads 0.
     */
    private int showRightButtonOfRightPart;
    private int showLeftButtonOfRightPart;
    private boolean showBottomLine;
    /**
     * An int whose meaning is not defined in this class. It defaults to 0 when not set.
     */
    private int backType ;
    private boolean showCloseButton;
    private List<Menu> menu;

    /**
     * SearchBox
     */
    public void setSearchBox(SearchBox searchBox){
        this.searchBox = searchBox;
    }
    public SearchBox getSearchBox(){
        return this.searchBox;
    }
    /**
     * background
     */
    public void setBackground(Background background){
        this.background = background;
    }
    public Background getBackground(){
        return this.background;
    }
    /**
     * title
     */
    public void setTitle(List<Title> title){
        this.title = title;
    }
    public List<Title> getTitle(){
        return this.title;
    }
    /**
     * ShowRightButtonOfRightPart
     */
    public void setShowRightButtonOfRightPart(int ShowRightButtonOfRightPart){
        this.showRightButtonOfRightPart = ShowRightButtonOfRightPart;
    }
    public int getShowRightButtonOfRightPart(){
        return this.showRightButtonOfRightPart;
    }
    /**
     * ShowLeftButtonOfRightPart
     */
    public void setShowLeftButtonOfRightPart(int ShowLeftButtonOfRightPart){
        this.showLeftButtonOfRightPart = ShowLeftButtonOfRightPart;
    }
    public int getShowLeftButtonOfRightPart(){
        return this.showLeftButtonOfRightPart;
    }
    /**
     * ShowBottomLine
     */
    public void setShowBottomLine(boolean ShowBottomLine){
        this.showBottomLine = ShowBottomLine;
    }
    /**
     * Boolean getters here use the get prefix rather than is. Any code or library that looks them
     * up by name must use getShowBottomLine and getShowCloseButton.
     */
    public boolean getShowBottomLine(){
        return this.showBottomLine;
    }
    /**
     * ShowCloseButton
     */
    public void setShowCloseButton(boolean ShowCloseButton){
        this.showCloseButton = ShowCloseButton;
    }
    public boolean getShowCloseButton(){
        return this.showCloseButton;
    }
    /**
     * menu
     */
    public void setMenu(List<Menu> menu){
        this.menu = menu;
    }
    public List<Menu> getMenu(){
        return this.menu;
    }
    /**
     * BackType
     */
    public void setBackType(int BackType){
        this.backType = BackType;
    }
    public int getBackType(){
        return this.backType;
    }

    /**
     * This and the following three types are non-static inner classes. Creating one outside
     * ToolBarBeans needs an existing ToolBarBeans, as in bar.new SearchBox().
     */
    public class SearchBox{
        /**
         * An int switch like the right-part button flags, paired with a url for the search box.
         */
        private int showSearchBox;
        private String url;
        /**
         * showSearchBox
         */
        public int getShowSearchBox() {
            return showSearchBox;
        }
        public void setShowSearchBox(int showSearchBox) {
            this.showSearchBox = showSearchBox;
        }
        /**
         * url
         */
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

    }

    public class Background{

        /**
         * The colour is stored as a String. No format is checked here.
         */
        private String bgColor;

        /**
         * bgColor
         */
        public void setBgColor(String bgColor){
            this.bgColor = bgColor;
        }
        public String getBgColor(){
            return this.bgColor;
        }
    }
    public class Title{

        private String title ;
        /**
         * A reader picks normalFontColor or chosenFontColor according to this flag. Nothing here
         * stops several titles in the list from all being marked chosen.
         */
        private boolean isChosen;
        private String normalFontColor;
        private String chosenFontColor;
        private String url ;
        private boolean showRedDot;
        /**
         * Title
         */
        public void setTitle(String title){
            this.title = title;
        }
        public String getTitle(){
            return this.title;
        }
        /**
         * IsChosen
         */
        public void setIsChosen(boolean isChosen){
            this.isChosen = isChosen;
        }
        public boolean getIsChosen(){
            return this.isChosen;
        }
        /**
         * NormalFontColor
         */
        public void setNormalFontColor(String normalFontColor){
            this.normalFontColor = normalFontColor;
        }
        public String getNormalFontColor(){
            return this.normalFontColor;
        }
        /**
         * ChosenFontColor
         */
        public void setChosenFontColor(String chosenFontColor){
            this.chosenFontColor = chosenFontColor;
        }
        public String getChosenFontColor(){
            return this.chosenFontColor;
        }
        /**
         * url
         */
        public void setUrl(String url){
            this.url = url;
        }
        public String getUrl(){
            return this.url;
        }
        /**
         * ShowRedDot
         */
        public void setShowRedDot(boolean showRedDot){
            this.showRedDot = showRedDot;
        }
        public boolean getShowRedDot(){
            return this.showRedDot;
        }
    }
    public class Menu{
        /**
         * A menu entry is just a label and a url, both Strings that stay null until set.
         */
        private String title;
        private String url;
        /**
         * title
         */
        public void setTitle(String title){
            this.title = title;
        }
        public String getTitle(){
            return this.title;
        }
        /**
         * url
         */
        public void setUrl(String url){
            this.url = url;
        }
        public String getUrl(){
            return this.url;
        }
    }
}
