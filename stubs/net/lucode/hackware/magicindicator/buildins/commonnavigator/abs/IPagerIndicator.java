// Stand-in for MagicIndicator's indicator contract: a View that CommonNavigator lays over the tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
