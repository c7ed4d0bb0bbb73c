package app.core;

/**
 * Reads a command's arguments against its options into a {@link ValueTable}: "-k" names an option by key, "--name"
 * by long name, an option that takes a value takes the next argument, "--" ends the options, and every other
 * argument is kept in order. An unknown option ends the reading in a {@link NamedException}, a missing value in a
 * {@link MessageException}.
 */
public class CompilerLauncher {

	public ValueTable launch(CompilerDefinition definition, String[] args) throws MessageException {
		ValueTable table = new ValueTable();
		boolean optionsEnded = false;
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (optionsEnded || !arg.startsWith("-") || arg.length() == 1) {
				table.addOrder(arg);
			} else if (arg.equals("--")) {
				optionsEnded = true;
			} else {
				String name = arg.substring(arg.startsWith("--") ? 2 : 1);
				TableEntry option = definition.get(name);
				if (option == null) {
					throw new NamedException(name, arg);
				}
				TableEntry read = option.copy();
				if (read.hasValue()) {
					if (++i == args.length) {
						throw new MessageException(arg);
					}
					read.getValues().add(args[i]);
				}
				table.add2(read);
			}
		}
		return table;
	}
}
