/*
 * Records when each map bounds square was last updated. Bounds are stored as four corner
 * coordinates scaled to integers. getTimestamp finds a row only when all four scaled values equal
 * those written by saveSquare.
 */
package io.wifimap.wifimap.db.models;

import com.google.android.gms.maps.model.LatLngBounds;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.SquareDao;
import io.wifimap.wifimap.db.entities.Square;

public class SquaresModel {
    private static SquaresModel instance;

    private final SquareDao squareDao;

    private SquaresModel() {
        final DaoSession session = DbHelper.getInstance().getDaoSession();
        squareDao = session.getSquareDao();
    }

    private int toScaled(double value) {
        // Multiplies by 10000 and truncates toward zero: 55.75583 becomes 557558 and -0.12345
        // becomes -1234.
        return (int) (value * 10000);
    }

    public static SquaresModel getInstance() {
        synchronized (SquaresModel.class) {
            if (instance == null) {
                instance = new SquaresModel();
            }

            return instance;
        }
    }

    public long getTimestamp(LatLngBounds bounds) {
        // unique() returns null when no row matches.
        Square square = squareDao.queryBuilder().where(
                SquareDao.Properties.Swlat.eq(toScaled(bounds.southwest.latitude)),
                SquareDao.Properties.Swlng.eq(toScaled(bounds.southwest.longitude)),
                SquareDao.Properties.Nelat.eq(toScaled(bounds.northeast.latitude)),
                SquareDao.Properties.Nelng.eq(toScaled(bounds.northeast.longitude)))
                .unique();

        // Zero means no square is stored for these bounds.
        return square == null ? 0 : square.getUpdatedAt();
    }

    public void saveSquare(LatLngBounds bounds, long updatedAt) {
        // The id is null, so the database assigns the key on insert.
        Square square = new Square(null, toScaled(bounds.northeast.latitude), toScaled(bounds.northeast.longitude), toScaled(bounds.southwest.latitude), toScaled(bounds.southwest.longitude), updatedAt);
        squareDao.insertOrReplace(square);
    }

    public void clear() {
        squareDao.deleteAll();
    }
}
