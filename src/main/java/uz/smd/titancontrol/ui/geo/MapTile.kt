/*
 * Online tile source for zoom levels 0 to 18 with 256-pixel PNG tiles. Each tile index becomes a
 * zoom/x/y URL; for example, zoom 5, x 10, y 12 gives baseUrl + "5/10/12.png".
 */
package uz.smd.titancontrol.ui.geo

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

object MapTile : OnlineTileSourceBase(
                 "USGS Topo", 0, 18, 256, ".png",
                 arrayOf("https://tile.openstreetmap.org/")) {

    override fun getTileURLString(pMapTileIndex: Long): String {
        val zoom = MapTileIndex.getZoom(pMapTileIndex)
        val y : Int = MapTileIndex.getY(pMapTileIndex)
        val x : Int = MapTileIndex.getX(pMapTileIndex)
        return baseUrl + zoom + "/" + x + "/" + y + mImageFilenameEnding
    }
}
