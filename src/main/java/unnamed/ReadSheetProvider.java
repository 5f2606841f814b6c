package unnamed;

/** A part of the read-mode share card (numbered as in EditSheetProvider); it is not edited by a tap. */
public class ReadSheetProvider extends EditSheetProvider {

    public ReadSheetProvider(SheetState sheet, int part) {
        super(sheet, part);
    }

    @Override
    public void onClick() {
    }
}
