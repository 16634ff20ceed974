/*
 * The GraphQL side of the stand-in server (BudgetServer): the schema of schema.graphqls wired to
 * the catalog of data.json and to the budgets kept in memory. Budgets, rooms, projects and
 * materials are plain maps, read by graphql-java's default property fetchers.
 */
package budgetserver;

import static budgetserver.BudgetServer.list;
import static budgetserver.BudgetServer.map;
import static budgetserver.BudgetServer.num;

import graphql.ExceptionWhileDataFetching;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

class Graph {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, Object> data;
    private final GraphQL graphql;
    private final Map<String, Map<String, Object>> budgets = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    Graph(Map<String, Object> data, String sdl) {
        this.data = data;
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Query", t -> t
                        .dataFetcher("generateBudget", e -> generate(num(e.getArgument("area")),
                                count(e.getArgument("bedroom")), count(e.getArgument("sitting")), count(e.getArgument("kitchen")),
                                count(e.getArgument("toilet")), count(e.getArgument("balcony"))))
                        .dataFetcher("projects", e -> projects(null))
                        .dataFetcher("budgets", e -> budgets.values().stream()
                                .filter(b -> Objects.equals(b.get("userId"), e.getArgument("userId")))
                                .sorted(Comparator.comparing((Map<String, Object> b) -> (String) b.get("updatedAt"))
                                        .thenComparing(b -> Long.parseLong((String) b.get("_id"))).reversed())
                                .collect(Collectors.toList()))
                        .dataFetcher("room", e -> Boolean.FALSE.equals(map(e.getArgument("room")).get("addConstruction"))
                                ? new ArrayList<>() : projects(e.getArgument("room")))
                        .dataFetcher("budget", e -> budget(e.getArgument("_id")))
                        .dataFetcher("quantity", e -> quantity(construction(e.getArgument("constructionId")), e.getArgument("room"))))
                .type("Mutation", t -> t
                        .dataFetcher("addBudget", e -> save(e.getArgument("data"), e.getArgument("userId"), String.valueOf(ids.incrementAndGet())))
                        .dataFetcher("updateBudget", e -> {
                            Map<String, Object> input = e.getArgument("data");
                            String id = (String) input.get("_id");
                            return save(input, budget(id).get("userId"), id);
                        })
                        .dataFetcher("removeBudget", e -> budgets.remove(e.<String>getArgument("_id")) != null))
                .build();
        graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(sdl), wiring)).build();
    }

    /** {"data": ..., "errors": [{"message"}]}; a fetcher's exception gives its own message. */
    Map<String, Object> execute(String query, String variables) {
        Map<String, Object> vars = variables == null || variables.isEmpty() ? Map.of() : BudgetServer.GSON.fromJson(variables, BudgetServer.MAP);
        ExecutionResult result = graphql.execute(ExecutionInput.newExecutionInput()
                .query(query == null ? "" : query).variables(vars).build());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", result.getData());
        if (!result.getErrors().isEmpty()) {
            List<Object> errors = new ArrayList<>();
            for (GraphQLError error : result.getErrors()) {
                errors.add(Map.of("message", String.valueOf(error instanceof ExceptionWhileDataFetching
                        ? ((ExceptionWhileDataFetching) error).getException().getMessage() : error.getMessage())));
            }
            out.put("errors", errors);
        }
        return out;
    }

    private static int count(Integer n) {
        return n == null ? 0 : n;
    }

    /** Shares the area among the layout's rooms by the data's weights; each room is a square. */
    private Map<String, Object> generate(double area, int bedroom, int sitting, int kitchen, int toilet, int balcony) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < bedroom; i++) {
            types.add(i == 0 ? 1 : 7);
        }
        int[][] others = {{2, sitting}, {3, kitchen}, {4, toilet}, {5, balcony}};
        for (int[] other : others) {
            for (int i = 0; i < other[1]; i++) {
                types.add(other[0]);
            }
        }
        Map<String, Object> weights = map(data.get("weights"));
        double total = types.stream().mapToDouble(t -> num(weights.get(String.valueOf(t)))).sum();
        List<Object> rooms = new ArrayList<>();
        Map<Integer, Integer> seen = new LinkedHashMap<>();
        for (int type : types) {
            double side = Math.sqrt(area * num(weights.get(String.valueOf(type))) / total);
            int nth = seen.merge(type, 1, Integer::sum);
            String name = (String) map(data.get("roomNames")).get(String.valueOf(type));
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("_id", null);
            room.put("type", type);
            room.put("dataType", 0);
            room.put("name", types.stream().filter(t -> t == type).count() > 1 ? name + nth : name);
            room.put("width", side);
            room.put("length", side);
            room.put("height", num(data.get("height")));
            room.put("addConstruction", true);
            room.put("doorWindows", new ArrayList<>());
            room.put("projects", projects(room));
            rooms.add(room);
        }
        Map<String, Object> budget = new LinkedHashMap<>();
        budget.put("_id", null);
        budget.put("city", null);
        budget.put("name", null);
        budget.put("auxiProfit", 0.0);
        budget.put("laborProfit", 0.0);
        budget.put("mainProfit", 0.0);
        budget.put("updatedAt", TIME.format(LocalDateTime.now()));
        budget.put("otherMaterials", data.get("otherMaterials"));
        budget.put("rooms", rooms);
        return budget;
    }

    /** The catalog's projects with the constructions that apply to the room (all, at 0, with no room). */
    private List<Object> projects(Map<String, Object> room) {
        List<Object> out = new ArrayList<>();
        for (Object p : list(data.get("projects"))) {
            List<Object> constructions = new ArrayList<>();
            for (Object c : list(map(p).get("constructions"))) {
                if (room == null || list(map(c).get("rooms")).stream().anyMatch(t -> num(t) == num(room.get("type")))) {
                    Map<String, Object> construction = new LinkedHashMap<>(map(c));
                    construction.put("quantity", room == null ? 0.0 : quantity(map(c), room));
                    constructions.add(construction);
                }
            }
            if (!constructions.isEmpty()) {
                Map<String, Object> project = new LinkedHashMap<>(map(p));
                project.put("constructions", constructions);
                out.add(project);
            }
        }
        return out;
    }

    private Map<String, Object> construction(String id) {
        for (Object p : list(data.get("projects"))) {
            for (Object c : list(map(p).get("constructions"))) {
                if (map(c).get("_id").equals(id)) {
                    return map(c);
                }
            }
        }
        throw new IllegalArgumentException("施工项不存在");
    }

    /** factor × the room's floor, wall (less doors and windows), ceiling or perimeter, or × 1 for count. */
    private static double quantity(Map<String, Object> construction, Map<String, Object> room) {
        double width = num(room.get("width")), length = num(room.get("length"));
        boolean sides = num(room.get("dataType")) == 0;
        double floor = sides ? length * width : width, perimeter = sides ? 2 * (length + width) : length;
        double openings = 0;
        for (Object d : list(room.get("doorWindows"))) {
            openings += num(map(d).get("width")) * num(map(d).get("height"));
        }
        double base;
        switch ((String) construction.get("basis")) {
            case "floor":
            case "ceiling": base = floor; break;
            case "wall": base = Math.max(0, perimeter * num(room.get("height")) - openings); break;
            case "perimeter": base = perimeter; break;
            default: base = 1;
        }
        return Math.round(base * num(construction.get("factor")) * 100) / 100.0;
    }

    private Map<String, Object> budget(String id) {
        Map<String, Object> budget = id == null ? null : budgets.get(id);
        if (budget == null) {
            throw new IllegalArgumentException("预算不存在");
        }
        return budget;
    }

    private Map<String, Object> save(Map<String, Object> input, Object userId, String id) {
        Map<String, Object> budget = new LinkedHashMap<>(input);
        budget.put("_id", id);
        budget.put("userId", userId);
        budget.put("updatedAt", TIME.format(LocalDateTime.now()));
        budgets.put(id, budget);
        return budget;
    }
}
